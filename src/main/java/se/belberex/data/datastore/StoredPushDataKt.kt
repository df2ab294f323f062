/*
 * Kotlin DSL for StoredPushData messages, which hold a token string, an Int updateCount and a Long
 * latestUpdate. storedPushData starts from an empty builder and copy starts from an existing
 * message. The properties forward to the builder, and the result of the block is built into a new
 * message.
 */
package se.belberex.data.datastore

@kotlin.jvm.JvmName("-initializestoredPushData")
inline fun storedPushData(block: StoredPushDataKt.Dsl.() -> kotlin.Unit): se.belberex.data.datastore.StoredPushData =
  StoredPushDataKt.Dsl._create(se.belberex.data.datastore.StoredPushData.newBuilder()).apply { block() }._build()

/**
 * Starts from this message's values, so only fields the block sets change. Leaves the receiver
 * unchanged, so a read snapshot can be edited and written back as a new message.
 */
inline fun se.belberex.data.datastore.StoredPushData.copy(block: StoredPushDataKt.Dsl.() -> kotlin.Unit): se.belberex.data.datastore.StoredPushData =
  StoredPushDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public object StoredPushDataKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: se.belberex.data.datastore.StoredPushData.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: se.belberex.data.datastore.StoredPushData.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): se.belberex.data.datastore.StoredPushData = _builder.build()

    /**
     * An unset token reads as an empty string. The Kotlin type rules out null, which the builder
     * setter would reject.
     */
    public var token: kotlin.String
      @JvmName("getToken")
      get() = _builder.getToken()
      @JvmName("setToken")
      set(value) {
        _builder.setToken(value)
      }
    public fun clearToken() {
      _builder.clearToken()
    }

    /**
     * A read-modify-write inside a copy block works on the source's value. For example, copy {
     * updateCount = updateCount + 1 } turns 3 into 4. At Int.MAX_VALUE the addition wraps to
     * Int.MIN_VALUE.
     */
    public var updateCount: kotlin.Int
      @JvmName("getUpdateCount")
      get() = _builder.getUpdateCount()
      @JvmName("setUpdateCount")
      set(value) {
        _builder.setUpdateCount(value)
      }
    public fun clearUpdateCount() {
      _builder.clearUpdateCount()
    }

    /**
     * An unset value reads 0L, and clearLatestUpdate also returns it to 0L.
     */
    public var latestUpdate: kotlin.Long
      @JvmName("getLatestUpdate")
      get() = _builder.getLatestUpdate()
      @JvmName("setLatestUpdate")
      set(value) {
        _builder.setLatestUpdate(value)
      }
    public fun clearLatestUpdate() {
      _builder.clearLatestUpdate()
    }
  }
}
