/*
 * Holds the terms screen state as app info plus acceptance, completion, error and loading flags
 * that all default to false.
 */
package app.signup.terms

import config.AppInfo

data class TermsState(
    val appInfo: AppInfo,
    val marketingAccepted: Boolean = false,
    val termsAccepted: Boolean = false,
    val isCompleted: Boolean = false,
    val hasError: Boolean = false,
    val isLoading: Boolean = false,
)
