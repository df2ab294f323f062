/*
 * Kotlin DSL for StoredFeatureFlags messages, whose fields shown here are all booleans.
 * storedFeatureFlags starts from an empty builder, while copy starts from an existing message's
 * builder. The block then reads and writes flags through Dsl properties that forward to that
 * builder, and the built message is returned. For example, storedFeatureFlags { useAlpha6API =
 * true } yields a message where that flag is true and the other flags shown here read false.
 */
package se.belberex.data.datastore

@kotlin.jvm.JvmName("-initializestoredFeatureFlags")
inline fun storedFeatureFlags(block: StoredFeatureFlagsKt.Dsl.() -> kotlin.Unit): se.belberex.data.datastore.StoredFeatureFlags =
  StoredFeatureFlagsKt.Dsl._create(se.belberex.data.datastore.StoredFeatureFlags.newBuilder()).apply { block() }._build()

inline fun se.belberex.data.datastore.StoredFeatureFlags.copy(block: StoredFeatureFlagsKt.Dsl.() -> kotlin.Unit): se.belberex.data.datastore.StoredFeatureFlags =
  StoredFeatureFlagsKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public object StoredFeatureFlagsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: se.belberex.data.datastore.StoredFeatureFlags.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: se.belberex.data.datastore.StoredFeatureFlags.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): se.belberex.data.datastore.StoredFeatureFlags = _builder.build()

    /**
     * Getters read the builder, so inside copy they return the source message's current value. An
     * unset flag reads false.
     */
    public var enableMultiStop: kotlin.Boolean
      @JvmName("getEnableMultiStop")
      get() = _builder.getEnableMultiStop()
      @JvmName("setEnableMultiStop")
      set(value) {
        _builder.setEnableMultiStop(value)
      }
    /**
     * Clearing resets the flag to its default, false, and reads through this Dsl cannot tell it
     * apart from a flag set to false.
     */
    public fun clearEnableMultiStop() {
      _builder.clearEnableMultiStop()
    }

    public var fakeNewUser: kotlin.Boolean
      @JvmName("getFakeNewUser")
      get() = _builder.getFakeNewUser()
      @JvmName("setFakeNewUser")
      set(value) {
        _builder.setFakeNewUser(value)
      }
    public fun clearFakeNewUser() {
      _builder.clearFakeNewUser()
    }

    public var fakeReturningUser: kotlin.Boolean
      @JvmName("getFakeReturningUser")
      get() = _builder.getFakeReturningUser()
      @JvmName("setFakeReturningUser")
      set(value) {
        _builder.setFakeReturningUser(value)
      }
    public fun clearFakeReturningUser() {
      _builder.clearFakeReturningUser()
    }

    /**
     * Each property writes only its own builder field, so setting one of these fake-user flags
     * leaves the others unchanged. Any rule linking them is the caller's to keep.
     */
    public var isFakeUser: kotlin.Boolean
      @JvmName("getIsFakeUser")
      get() = _builder.getIsFakeUser()
      @JvmName("setIsFakeUser")
      set(value) {
        _builder.setIsFakeUser(value)
      }
    public fun clearIsFakeUser() {
      _builder.clearIsFakeUser()
    }

    public var isInstantRemoteConfig: kotlin.Boolean
      @JvmName("getIsInstantRemoteConfig")
      get() = _builder.getIsInstantRemoteConfig()
      @JvmName("setIsInstantRemoteConfig")
      set(value) {
        _builder.setIsInstantRemoteConfig(value)
      }
    public fun clearIsInstantRemoteConfig() {
      _builder.clearIsInstantRemoteConfig()
    }

    public var useAlpha6API: kotlin.Boolean
      @JvmName("getUseAlpha6API")
      get() = _builder.getUseAlpha6API()
      @JvmName("setUseAlpha6API")
      set(value) {
        _builder.setUseAlpha6API(value)
      }
    public fun clearUseAlpha6API() {
      _builder.clearUseAlpha6API()
    }

    /**
     * Each setter changes the shared builder at once, so a later line in the same block sees the
     * new value. For example, after useAutoTestride = true, reading useAutoTestride gives true.
     */
    public var useAutoTestride: kotlin.Boolean
      @JvmName("getUseAutoTestride")
      get() = _builder.getUseAutoTestride()
      @JvmName("setUseAutoTestride")
      set(value) {
        _builder.setUseAutoTestride(value)
      }
    public fun clearUseAutoTestride() {
      _builder.clearUseAutoTestride()
    }
  }
}
