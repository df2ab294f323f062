/*
 * Builds a PermissionRequester whose registration, context and rationale checks all come from one
 * fragment.
 */
package app.booking.ui2

import androidx.fragment.app.Fragment

fun requestPermissions(fragment: Fragment, permissions: Array<String>, onResult: ((Boolean) -> Unit)? = null) =
    PermissionRequester(
        activityResultCaller = fragment,
        contextProvider = { fragment.requireContext() },
        permissions = arrayOf(*permissions),
        shouldShowRationale = fragment::shouldShowRequestPermissionRationale,
        onResult = onResult
    )
