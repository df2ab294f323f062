/*
 * Stores nullable values under Int keys by delegating every read and write to an Android
 * SparseArray.
 */
package app.util

import android.util.SparseArray

/**
 * Thin wrapper around [SparseArray] with `Int` keys.
 */
class SparseArrayMap private constructor(private val array: SparseArray<Any?>) {

    constructor(capacity: Int = 10) : this(SparseArray<Any?>(capacity))

    /**
     * Returns null for a key never put.
     */
    fun getValue(key: Int): Any? = array[key]

    fun putValue(key: Int, value: Any?) {
        array.put(key, value)
    }
}
