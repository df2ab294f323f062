package db

/** The activation step the server reports after each activation call. */
enum class ActivationStatus {
    PHONE_OTP_INITIATED,
    PHONE_OTP_COMPLETE_NEW_USER,
    PHONE_OTP_COMPLETE_EXISTING_DEVICE,
    EMAIL_ADDED,
    EMAIL_OTP_INITIATED,
    EMAIL_OTP_COMPLETE,
    NAME_ADDED,
    ACTIVATION_FAILED,
    ACTIVATION_COMPLETE_EXISTING_USER,
    ACTIVATION_COMPLETE_NEW_USER,
}
