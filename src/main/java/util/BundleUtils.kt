/*
 * Converts a string-keyed map into an Android Bundle using bundleOf.
 */
package util

import android.os.Bundle

import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle(): Bundle {
    return bundleOf(*this.map { it.key to it.value }.toTypedArray())
}
