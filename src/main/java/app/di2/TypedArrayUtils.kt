/*
 * Reads resource-id attributes, giving null instead of 0 when the attribute is unset.
 */
package app.di2

import android.content.res.TypedArray

fun TypedArray.hasValueAt(index: Int) = hasValue(index)

fun TypedArray.getResourceIdOrNull(index: Int): Int? = if (hasValueAt(index)) {
    getResourceId(index, 0)
} else {
    null
}
