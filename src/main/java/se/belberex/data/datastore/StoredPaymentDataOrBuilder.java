package se.belberex.data.datastore;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * An unset selectedPriceType reads as 0, which is Meter. A stored number other than 0 or 1 reads
 * as UNRECOGNIZED, while the Value getter keeps the raw number.
 */
public interface StoredPaymentDataOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
     *
     * @return The enum numeric value on the wire for selectedPriceType.
     */
    int getSelectedPriceTypeValue();

    /**
     * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
     *
     * @return The selectedPriceType.
     */
    StoredPaymentData.PriceType getSelectedPriceType();

    /**
     * <code>bool isPayInCarSelected = 2;</code>
     *
     * @return The isPayInCarSelected.
     */
    boolean getIsPayInCarSelected();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

}
