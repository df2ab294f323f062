package app.util

import runtime.HashCodes

/**
 * Array map whose keys are kept sorted by their hash value and compared by reference.
 */
class HashArrayMap(capacity: Int = 16) {

    var keys: Array<Any?> = arrayOfNulls(capacity)
        private set

    var values: Array<Any?> = arrayOfNulls(capacity)
        private set

    var size = 0
        private set

    /**
     * Similar to Arrays.binarySearch, but:
     * 1. Keys are not compared by equals, but by their hash value,
     * 2. If the hashes are the same, items are compared by referential equality,
     * 3. If there are more items with the same hash, we start from the one we already found
     * and search the hash-equal bucket in both directions.
     */
    private fun indexOf(key: Any): Int {
        // Keys stay sorted by ascending fnv1a32 hash, which this binary search relies on. A hit
        // returns its index; a miss returns -(insertion point + 1).
        val hash = HashCodes.fnv1a32(key)
        var high = size - 1
        val currentKeys = keys
        var mid: Int
        var midKey: Any?
        var midHash: Int
        var low = 0
        while (low <= high) {
            // ushr avoids the overflow that low + high could cause with a signed shift.
            mid = (low + high).ushr(1)
            midKey = currentKeys[mid]
            midHash = HashCodes.fnv1a32(midKey)
            when {
                midHash < hash -> low = mid + 1
                midHash > hash -> high = mid - 1
                key === midKey -> return mid
                else -> return findInHashBucket(mid, key, hash)
            }
        }
        // For example, an empty map gives -1, which set turns into insertAt 0.
        return -(low + 1)
    }

    private fun findInHashBucket(index: Int, key: Any, hash: Int): Int {
        val currentKeys = keys
        // Search down
        for (i in index - 1 downTo 0) {
            val key1 = currentKeys[i]
            if (key1 === key) return i
            // Keys with equal hashes are adjacent, so a different hash ends the bucket.
            if (HashCodes.fnv1a32(key1) != hash) break
        }
        // Search up
        val count = size
        for (j in index + 1 until count) {
            val key2 = currentKeys[j]
            when {
                key2 === key -> return j
                // The first key past the bucket is where an absent key with this hash is inserted.
                HashCodes.fnv1a32(key2) != hash -> return -(j + 1)
            }
        }
        // Index not found
        return -(count + 1)
    }

    fun clear() {
        size = 0
        keys.fill(null)
        values.fill(null)
    }

    fun containsKey(key: Any) = indexOf(key) >= 0

    /**
     * set only stores non-null values, so null here means the key is absent.
     */
    operator fun get(key: Any) = indexOf(key).let { ix ->
        if (ix >= 0) values[ix] else null
    }

    fun isNotEmpty() = size > 0

    operator fun set(key: Any, value: Any) {
        val index = indexOf(key)
        if (index >= 0) {
            values[index] = value
        } else {
            val insertAt = -(index + 1)
            val mustGrow = size == keys.size
            val newKeys = if (mustGrow) arrayOfNulls<Any>(size * 2) else keys
            val newValues = if (mustGrow) arrayOfNulls<Any>(size * 2) else values
            // Shifts the entries from insertAt onward one slot right so the hash order holds. When
            // growing, the prefix is copied separately, and 16 full slots become 32.
            keys.copyInto(newKeys, insertAt + 1, insertAt, size)
            if (mustGrow) {
                keys.copyInto(newKeys, 0, 0, insertAt)
            }
            newKeys[insertAt] = key
            keys = newKeys
            values.copyInto(newValues, insertAt + 1, insertAt, size)
            if (mustGrow) {
                values.copyInto(newValues, 0, 0, insertAt)
            }
            newValues[insertAt] = value
            values = newValues
            size++
        }
    }
}
