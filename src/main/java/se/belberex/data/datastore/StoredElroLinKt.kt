/*
 * Kotlin DSL for building StoredElroLin messages. storedElroLin starts from an empty builder and
 * copy starts from a builder of an existing message. Both run the block on a Dsl wrapper and then
 * build an immutable message.
 */
package se.belberex.data.datastore

@kotlin.jvm.JvmName("-initializestoredElroLin")
inline fun storedElroLin(block: StoredElroLinKt.Dsl.() -> kotlin.Unit): se.belberex.data.datastore.StoredElroLin =
  StoredElroLinKt.Dsl._create(se.belberex.data.datastore.StoredElroLin.newBuilder()).apply { block() }._build()

inline fun se.belberex.data.datastore.StoredElroLin.copy(block: StoredElroLinKt.Dsl.() -> kotlin.Unit): se.belberex.data.datastore.StoredElroLin =
  StoredElroLinKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public object StoredElroLinKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: se.belberex.data.datastore.StoredElroLin.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions call these internal helpers from the
       * caller's inlined code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: se.belberex.data.datastore.StoredElroLin.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): se.belberex.data.datastore.StoredElroLin = _builder.build()
  }
}
