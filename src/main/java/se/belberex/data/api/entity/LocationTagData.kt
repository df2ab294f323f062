/*
 * Serializable record pairing a tag with optional values and an optional message.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class LocationTagData(val tag: String, val values: List<String>?, val message: String?)
