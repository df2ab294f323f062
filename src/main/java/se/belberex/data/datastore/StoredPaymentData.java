package se.belberex.data.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code StoredPaymentData}
 */
public final class StoredPaymentData extends
        GeneratedMessageLite<StoredPaymentData, StoredPaymentData.Builder> implements
        StoredPaymentDataOrBuilder {
    private StoredPaymentData() {
    }

    /**
     * Protobuf enum {@code StoredPaymentData.PriceType}
     */
    public enum PriceType
            implements Internal.EnumLite {
        /**
         * <code>Meter = 0;</code>
         */
        Meter(0),
        /**
         * <code>Fixed = 1;</code>
         */
        Fixed(1),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>Meter = 0;</code>
         */
        public static final int Meter_VALUE = 0;
        /**
         * <code>Fixed = 1;</code>
         */
        public static final int Fixed_VALUE = 1;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PriceType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static PriceType forNumber(int value) {
            switch (value) {
                case 0:
                    return Meter;
                case 1:
                    return Fixed;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PriceType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                PriceType> internalValueMap =
                new Internal.EnumLiteMap<PriceType>() {
                    @Override
                    public PriceType findValueByNumber(int number) {
                        return PriceType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return PriceTypeVerifier.INSTANCE;
        }

        private static final class PriceTypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new PriceTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                return PriceType.forNumber(number) != null;
            }
        }

        private final int value;

        private PriceType(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf type {@code StoredPaymentData}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<StoredPaymentData, Builder> implements
            StoredPaymentDataOrBuilder {
        // Construct using se.belberex.data.datastore.StoredPaymentData.newBuilder()
        private Builder() {
            super(StoredPaymentData.defaultForBuilder());
        }


        /**
         * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
         *
         * @return The enum numeric value on the wire for selectedPriceType.
         */
        @Override
        public int getSelectedPriceTypeValue() {
            return instance.getSelectedPriceTypeValue();
        }

        /**
         * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
         *
         * @param value The enum numeric value on the wire for selectedPriceType to set.
         * @return This builder for chaining.
         */
        public Builder setSelectedPriceTypeValue(int value) {
            copyOnWrite();
            StoredPaymentData.applySelectedPriceTypeValue((StoredPaymentData) instance,
                    (value));
            return this;
        }

        /**
         * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
         *
         * @return The selectedPriceType.
         */
        @Override
        public StoredPaymentData.PriceType getSelectedPriceType() {
            return instance.getSelectedPriceType();
        }

        /**
         * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
         *
         * @param value The selectedPriceType to set.
         * @return This builder for chaining.
         */
        public Builder setSelectedPriceType(StoredPaymentData.PriceType value) {
            copyOnWrite();
            StoredPaymentData.applySelectedPriceType((StoredPaymentData) instance, value);
            return this;
        }

        /**
         * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSelectedPriceType() {
            copyOnWrite();
            StoredPaymentData.resetSelectedPriceType((StoredPaymentData) instance);
            return this;
        }


        /**
         * <code>bool isPayInCarSelected = 2;</code>
         *
         * @return The isPayInCarSelected.
         */
        @Override
        public boolean getIsPayInCarSelected() {
            return instance.getIsPayInCarSelected();
        }

        /**
         * <code>bool isPayInCarSelected = 2;</code>
         *
         * @param value The isPayInCarSelected to set.
         * @return This builder for chaining.
         */
        public Builder setIsPayInCarSelected(boolean value) {
            copyOnWrite();
            StoredPaymentData.applyIsPayInCarSelected((StoredPaymentData) instance, value);
            return this;
        }

        /**
         * <code>bool isPayInCarSelected = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsPayInCarSelected() {
            copyOnWrite();
            StoredPaymentData.resetIsPayInCarSelected((StoredPaymentData) instance);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StoredPaymentData();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "selectedPriceType_",
                        "isPayInCarSelected_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002" +
                                "\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<StoredPaymentData> parser = PARSER;
                if (parser == null) {
                    synchronized (StoredPaymentData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
     *
     * @return The enum numeric value on the wire for selectedPriceType.
     */
    @Override
    public int getSelectedPriceTypeValue() {
        return selectedPriceType_;
    }

    /**
     * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
     *
     * @param value The enum numeric value on the wire for selectedPriceType to set.
     */
    private void setSelectedPriceTypeValue(int value) {
        selectedPriceType_ = value;
    }

    /**
     * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
     *
     * @return The selectedPriceType.
     */
    @Override
    public StoredPaymentData.PriceType getSelectedPriceType() {
        StoredPaymentData.PriceType result = StoredPaymentData.PriceType.forNumber(selectedPriceType_);
        return result == null ? StoredPaymentData.PriceType.UNRECOGNIZED : result;
    }

    /**
     * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
     *
     * @param value The selectedPriceType to set.
     */
    private void setSelectedPriceType(StoredPaymentData.PriceType value) {
        selectedPriceType_ = value.getNumber();

    }

    /**
     * <code>.StoredPaymentData.PriceType selectedPriceType = 1;</code>
     */
    private void clearSelectedPriceType() {

        selectedPriceType_ = 0;
    }

    public static final int SELECTEDPRICETYPE_FIELD_NUMBER = 1;
    private int selectedPriceType_;

    /**
     * <code>bool isPayInCarSelected = 2;</code>
     *
     * @return The isPayInCarSelected.
     */
    @Override
    public boolean getIsPayInCarSelected() {
        return isPayInCarSelected_;
    }

    /**
     * <code>bool isPayInCarSelected = 2;</code>
     *
     * @param value The isPayInCarSelected to set.
     */
    private void setIsPayInCarSelected(boolean value) {

        isPayInCarSelected_ = value;
    }

    /**
     * <code>bool isPayInCarSelected = 2;</code>
     */
    private void clearIsPayInCarSelected() {

        isPayInCarSelected_ = false;
    }

    public static final int ISPAYINCARSELECTED_FIELD_NUMBER = 2;
    private boolean isPayInCarSelected_;

    public static StoredPaymentData parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredPaymentData parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredPaymentData parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredPaymentData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredPaymentData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredPaymentData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredPaymentData parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredPaymentData parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoredPaymentData parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredPaymentData parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoredPaymentData parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredPaymentData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StoredPaymentData prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }


    private static final StoredPaymentData DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StoredPaymentData();
        GeneratedMessageLite.registerDefaultInstance(
                StoredPaymentData.class, DEFAULT_INSTANCE);
    }

    public static StoredPaymentData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StoredPaymentData> PARSER;

    public static Parser<StoredPaymentData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static StoredPaymentData defaultForBuilder() {
        return DEFAULT_INSTANCE;
    }

    static void applySelectedPriceTypeValue(StoredPaymentData storedPaymentData, int value) {
        storedPaymentData.setSelectedPriceTypeValue(value);
    }

    static void applySelectedPriceType(StoredPaymentData storedPaymentData, PriceType value) {
        storedPaymentData.setSelectedPriceType(value);
    }

    static void resetSelectedPriceType(StoredPaymentData storedPaymentData) {
        storedPaymentData.clearSelectedPriceType();
    }

    static void applyIsPayInCarSelected(StoredPaymentData storedPaymentData, boolean value) {
        storedPaymentData.setIsPayInCarSelected(value);
    }

    static void resetIsPayInCarSelected(StoredPaymentData storedPaymentData) {
        storedPaymentData.clearIsPayInCarSelected();
    }

}
