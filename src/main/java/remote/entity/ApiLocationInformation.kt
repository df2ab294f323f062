/*
 * Serializable location note: a tag with optional values and an optional message, which also has
 * an English form.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiLocationInformation")
data class ApiLocationInformation(
    val tag: String,
    val values: List<String>?,
    val message: String?,
    val messageEnglish: String?
)
