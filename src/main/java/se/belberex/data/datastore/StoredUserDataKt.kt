package se.belberex.data.datastore

/**
 * Opt-in lets this object call protobuf APIs that require it.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object StoredUserDataKt {
  /**
   * The DSL marker stops nested blocks from implicitly reaching an outer builder's receiver.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: StoredUserData.Builder
  ) {
    public companion object {
      /**
       * Internal but published, so the inline copy function can create a Dsl around a builder.
       */
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: StoredUserData.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a new immutable message from the builder's current state.
     */
    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): StoredUserData = _builder.build()

    /**
     * Used to store information about previously used car types.
     */
    public val previouslyUsedCarTypes: com.google.protobuf.kotlin.DslList<se.belberex.data.datastore.StoredCarTypeData, PreviouslyUsedCarTypesProxy>
      /**
       * The getter wraps the builder's current list. Changes must go through the add, set and
       * clear extensions below, which write to the builder.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getPreviouslyUsedCarTypesList()
      )
    /**
     * Used to store information about previously used car types.
     *
     * @param value The previouslyUsedCarTypes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addPreviouslyUsedCarTypes")
    public fun com.google.protobuf.kotlin.DslList<se.belberex.data.datastore.StoredCarTypeData, PreviouslyUsedCarTypesProxy>.add(value: se.belberex.data.datastore.StoredCarTypeData) {
      // Appends at the end; existing entries and their order are kept.
      _builder.addPreviouslyUsedCarTypes(value)
    }
    /**
     * Used to store information about previously used car types.
     *
     * @param value The previouslyUsedCarTypes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignPreviouslyUsedCarTypes")
    public inline operator fun com.google.protobuf.kotlin.DslList<se.belberex.data.datastore.StoredCarTypeData, PreviouslyUsedCarTypesProxy>.plusAssign(value: se.belberex.data.datastore.StoredCarTypeData) {
      // Delegates to add, so "+=" and add always behave the same.
      add(value)
    }
    /**
     * Used to store information about previously used car types.
     *
     * @param values The previouslyUsedCarTypes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllPreviouslyUsedCarTypes")
    public fun com.google.protobuf.kotlin.DslList<se.belberex.data.datastore.StoredCarTypeData, PreviouslyUsedCarTypesProxy>.addAll(values: kotlin.collections.Iterable<se.belberex.data.datastore.StoredCarTypeData>) {
      // Appends all values in iteration order; an empty iterable leaves the list unchanged.
      _builder.addAllPreviouslyUsedCarTypes(values)
    }
    /**
     * Used to store information about previously used car types.
     *
     * @param values The previouslyUsedCarTypes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllPreviouslyUsedCarTypes")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<se.belberex.data.datastore.StoredCarTypeData, PreviouslyUsedCarTypesProxy>.plusAssign(values: kotlin.collections.Iterable<se.belberex.data.datastore.StoredCarTypeData>) {
      addAll(values)
    }
    /**
     * Used to store information about previously used car types.
     *
     * @param index The index to set the value at.
     * @param value The previouslyUsedCarTypes to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setPreviouslyUsedCarTypes")
    public operator fun com.google.protobuf.kotlin.DslList<se.belberex.data.datastore.StoredCarTypeData, PreviouslyUsedCarTypesProxy>.set(index: kotlin.Int, value: se.belberex.data.datastore.StoredCarTypeData) {
      // Replaces an existing entry; the index must be below the current list size, since this
      // never grows the list.
      _builder.setPreviouslyUsedCarTypes(index, value)
    }
    /**
     * Used to store information about previously used car types.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearPreviouslyUsedCarTypes")
    public fun com.google.protobuf.kotlin.DslList<se.belberex.data.datastore.StoredCarTypeData, PreviouslyUsedCarTypesProxy>.clear() {
      // Removes every entry, leaving an empty list.
      _builder.clearPreviouslyUsedCarTypes()
    }
    /**
     * The user's email address.
     */
    public var email: kotlin.String
      @JvmName("getEmail")
      get() = _builder.getEmail()
      @JvmName("setEmail")
      set(value) {
        _builder.setEmail(value)
      }
    /**
     * The user's email address.
     */
    public fun clearEmail() {
      // After clearing, email reads as an empty string, which is the same as an explicitly empty
      // value; this field has no has-check.
      _builder.clearEmail()
    }

    /**
     * The user's phone number.
     */
    public var phoneNumber: kotlin.String
      @JvmName("getPhoneNumber")
      get() = _builder.getPhoneNumber()
      @JvmName("setPhoneNumber")
      set(value) {
        _builder.setPhoneNumber(value)
      }
    /**
     * The user's phone number.
     */
    public fun clearPhoneNumber() {
      _builder.clearPhoneNumber()
    }

    /**
     * The user's device id.
     */
    public var deviceId: kotlin.String
      @JvmName("getDeviceId")
      get() = _builder.getDeviceId()
      @JvmName("setDeviceId")
      set(value) {
        _builder.setDeviceId(value)
      }
    /**
     * The user's device id.
     */
    public fun clearDeviceId() {
      _builder.clearDeviceId()
    }

    /**
     * The user's first name.
     */
    public var firstName: kotlin.String
      @JvmName("getFirstName")
      get() = _builder.getFirstName()
      @JvmName("setFirstName")
      set(value) {
        _builder.setFirstName(value)
      }
    /**
     * The user's first name.
     */
    public fun clearFirstName() {
      // After clearing, firstName reads as empty and hasFirstName returns false.
      _builder.clearFirstName()
    }
    /**
     * The user's first name.
     *
     * @return Whether the firstName field is set.
     */
    public fun hasFirstName(): kotlin.Boolean {
      // Tells an unset firstName apart from one set to an empty string.
      return _builder.hasFirstName()
    }

    /**
     * The user's last name.
     */
    public var lastName: kotlin.String
      @JvmName("getLastName")
      get() = _builder.getLastName()
      @JvmName("setLastName")
      set(value) {
        _builder.setLastName(value)
      }
    /**
     * The user's last name.
     */
    public fun clearLastName() {
      _builder.clearLastName()
    }
    /**
     * The user's last name.
     *
     * @return Whether the lastName field is set.
     */
    public fun hasLastName(): kotlin.Boolean {
      // Tells an unset lastName apart from one set to an empty string.
      return _builder.hasLastName()
    }

    /**
     * A flag indicating whether the user has completed the activation process.
     */
    public var hasCompletedActivation: kotlin.Boolean
      @JvmName("getHasCompletedActivation")
      get() = _builder.getHasCompletedActivation()
      @JvmName("setHasCompletedActivation")
      set(value) {
        _builder.setHasCompletedActivation(value)
      }
    /**
     * A flag indicating whether the user has completed the activation process.
     */
    public fun clearHasCompletedActivation() {
      // After clearing, the flag reads false, the same as never activated.
      _builder.clearHasCompletedActivation()
    }

    /**
     * Whether the notification dialog should be shown.
     */
    public var showNotificationDialog: kotlin.Boolean
      @JvmName("getShowNotificationDialog")
      get() = _builder.getShowNotificationDialog()
      @JvmName("setShowNotificationDialog")
      set(value) {
        _builder.setShowNotificationDialog(value)
      }
    /**
     * Whether the notification dialog should be shown.
     */
    public fun clearShowNotificationDialog() {
      // After clearing, the flag reads false.
      _builder.clearShowNotificationDialog()
    }

    /**
     * Current version.
     */
    public var currentVersion: kotlin.Int
      @JvmName("getCurrentVersion")
      get() = _builder.getCurrentVersion()
      @JvmName("setCurrentVersion")
      set(value) {
        _builder.setCurrentVersion(value)
      }
    /**
     * Current version.
     */
    public fun clearCurrentVersion() {
      // After clearing, reads 0; a stored 0 and a cleared value look the same.
      _builder.clearCurrentVersion()
    }

    /**
     * Previous version.
     */
    public var previousVersion: kotlin.Int
      @JvmName("getPreviousVersion")
      get() = _builder.getPreviousVersion()
      @JvmName("setPreviousVersion")
      set(value) {
        _builder.setPreviousVersion(value)
      }
    /**
     * Previous version.
     */
    public fun clearPreviousVersion() {
      _builder.clearPreviousVersion()
    }

    /**
     * Version of the onboarding flow.
     */
    public var onboardingVersion: kotlin.Int
      @JvmName("getOnboardingVersion")
      get() = _builder.getOnboardingVersion()
      @JvmName("setOnboardingVersion")
      set(value) {
        _builder.setOnboardingVersion(value)
      }
    /**
     * Version of the onboarding flow.
     */
    public fun clearOnboardingVersion() {
      _builder.clearOnboardingVersion()
    }

    /**
     * Number of card registration attempts
     */
    public var cardRegistrationAttemptsCount: kotlin.Int
      @JvmName("getCardRegistrationAttemptsCount")
      get() = _builder.getCardRegistrationAttemptsCount()
      @JvmName("setCardRegistrationAttemptsCount")
      set(value) {
        _builder.setCardRegistrationAttemptsCount(value)
      }
    /**
     * Number of card registration attempts
     */
    public fun clearCardRegistrationAttemptsCount() {
      // After clearing, the count reads 0.
      _builder.clearCardRegistrationAttemptsCount()
    }

    /**
     * Count of user-given positive reviews
     */
    public var positiveReviewsCount: kotlin.Int
      @JvmName("getPositiveReviewsCount")
      get() = _builder.getPositiveReviewsCount()
      @JvmName("setPositiveReviewsCount")
      set(value) {
        _builder.setPositiveReviewsCount(value)
      }
    /**
     * Count of user-given positive reviews
     */
    public fun clearPositiveReviewsCount() {
      // After clearing, the count reads 0.
      _builder.clearPositiveReviewsCount()
    }

    /**
     * The user's id.
     */
    public var userId: kotlin.Long
      @JvmName("getUserId")
      get() = _builder.getUserId()
      @JvmName("setUserId")
      set(value) {
        _builder.setUserId(value)
      }
    /**
     * The user's id.
     */
    public fun clearUserId() {
      // After clearing, userId reads 0L; a stored 0 and a cleared value look the same.
      _builder.clearUserId()
    }

    /**
     * The user's vehicle position password.
     */
    public var vehiclePositionPassword: kotlin.String
      @JvmName("getVehiclePositionPassword")
      get() = _builder.getVehiclePositionPassword()
      @JvmName("setVehiclePositionPassword")
      set(value) {
        _builder.setVehiclePositionPassword(value)
      }
    /**
     * The user's vehicle position password.
     */
    public fun clearVehiclePositionPassword() {
      // After clearing, the password reads as an empty string.
      _builder.clearVehiclePositionPassword()
    }
    /**
     * Type marker only. It keeps this list's extension functions from matching other lists of the
     * same element type. The private constructor means it is never instantiated.
     */
    public class PreviouslyUsedCarTypesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
