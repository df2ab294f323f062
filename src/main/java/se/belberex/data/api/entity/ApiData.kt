/*
 * Generic wrapper whose payload of any serializable type sits under one data key.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
class ApiData<T>(val data: T)
