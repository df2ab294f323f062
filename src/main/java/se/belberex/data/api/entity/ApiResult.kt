/*
 * Serializable generic wrapper that holds one payload of type T under the result key.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiResult<T>(
    val result: T
)
