/*
 * Copies a domain position's latitude and longitude into the API position type.
 */
package app.mapping

import se.belberex.data.api.entity.ApiPosition
import se.belberex.entity.Position

fun Position.toApiPosition(): ApiPosition = ApiPosition(latitude = latitude, longitude = longitude)
