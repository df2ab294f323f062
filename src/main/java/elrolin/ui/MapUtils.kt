/*
 * Turns each map key and value into one InspectionEntry, in the map's iteration order.
 */
package elrolin.ui

import inspection.InspectionEntry

internal fun Map<String, String>.toEntryList(): List<InspectionEntry> = this.map { (k, v) -> InspectionEntry(k, v) }
