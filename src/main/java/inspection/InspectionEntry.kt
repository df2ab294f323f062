package inspection

/** One stored value on the engineering screen's inspection cards: tapping it copies [value]. */
data class InspectionEntry(val key: String, val value: String)
