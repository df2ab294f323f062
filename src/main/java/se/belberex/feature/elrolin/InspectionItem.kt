package se.belberex.feature.elrolin

import o0.d_2

private data class InspectionItem(
    val title: String, val icon: d_2, val item: EngineeringSection, val data: List<Any>
) {
    /**
     * Prints as Inspection rather than the default InspectionItem form.
     */
    override fun toString(): String {
        return "Inspection(title=$title, icon=$icon, item=$item, data=$data)"
    }
}
