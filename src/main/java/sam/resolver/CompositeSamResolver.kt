/*
 * Keeps the given resolvers together with a cache, created by the storage manager, that can hold
 * null values.
 */
package sam.resolver

import X7.CacheWithNullableValues
import X7.StorageManager

class CompositeSamResolver(storageManager: StorageManager, samWithReceiverResolvers: Iterable<SamResolver>) : SamResolver {
    private val resolvers: Iterable<SamResolver>
    private val memoizedCache: CacheWithNullableValues<Any, Any>

    init {
        this.resolvers = samWithReceiverResolvers
        this.memoizedCache = storageManager.createCacheWithNullableValues<Any, Any>()
    }
}
