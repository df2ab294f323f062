/*
 * Groups a titled, iconed list of inspection entries with its EngineeringSection; toString prints
 * all four properties under the name Inspection.
 */
package se.belberex.feature.elrolin

import androidx.compose.ui.graphics.vector.ImageVector
import inspection.InspectionEntry

internal data class InspectionItem(
    val title: String, val icon: ImageVector, val item: EngineeringSection, val data: List<InspectionEntry>
) {
    override fun toString(): String {
        return "Inspection(title=$title, icon=$icon, item=$item, data=$data)"
    }
}
