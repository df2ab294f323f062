/*
 * Kotlin DSL for StoredPaymentData messages. The top-level builder starts empty and copy starts
 * from an existing message. The block edits a price-type enum and a pay-in-car flag through the
 * wrapped builder before the message is built.
 */
package se.belberex.data.datastore

@kotlin.jvm.JvmName("-initializestoredPaymentData")
inline fun storedPaymentData(block: StoredPaymentDataKt.Dsl.() -> kotlin.Unit): se.belberex.data.datastore.StoredPaymentData =
  StoredPaymentDataKt.Dsl._create(se.belberex.data.datastore.StoredPaymentData.newBuilder()).apply { block() }._build()

inline fun se.belberex.data.datastore.StoredPaymentData.copy(block: StoredPaymentDataKt.Dsl.() -> kotlin.Unit): se.belberex.data.datastore.StoredPaymentData =
  StoredPaymentDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public object StoredPaymentDataKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: se.belberex.data.datastore.StoredPaymentData.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: se.belberex.data.datastore.StoredPaymentData.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): se.belberex.data.datastore.StoredPaymentData = _builder.build()

    /**
     * Reads return UNRECOGNIZED when the stored number has no matching constant. Assigning
     * UNRECOGNIZED throws IllegalArgumentException, so unknown numbers can only be written through
     * selectedPriceTypeValue.
     */
    public var selectedPriceType: se.belberex.data.datastore.StoredPaymentData.PriceType
      @JvmName("getSelectedPriceType")
      get() = _builder.getSelectedPriceType()
      @JvmName("setSelectedPriceType")
      set(value) {
        _builder.setSelectedPriceType(value)
      }
    public fun clearSelectedPriceType() {
      _builder.clearSelectedPriceType()
    }
    /**
     * This is the raw number of the same field as selectedPriceType. Setting 2 here makes
     * selectedPriceType read the constant numbered 2, or UNRECOGNIZED if there is none.
     * clearSelectedPriceType resets both to 0.
     */
    public var selectedPriceTypeValue: kotlin.Int
      @JvmName("getSelectedPriceTypeValue")
      get() = _builder.getSelectedPriceTypeValue()
      @JvmName("setSelectedPriceTypeValue")
      set(value) {
        _builder.setSelectedPriceTypeValue(value)
      }

    public var isPayInCarSelected: kotlin.Boolean
      @JvmName("getIsPayInCarSelected")
      get() = _builder.getIsPayInCarSelected()
      @JvmName("setIsPayInCarSelected")
      set(value) {
        _builder.setIsPayInCarSelected(value)
      }
    public fun clearIsPayInCarSelected() {
      _builder.clearIsPayInCarSelected()
    }
  }
}
