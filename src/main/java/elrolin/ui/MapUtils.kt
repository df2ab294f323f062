package elrolin.ui

/**
 * Entries keep the map's iteration order; an empty map gives an empty list.
 */
internal fun Map<String, String>.toEntryList(): List<Entry> = this.map { (k, v) -> Entry(k, v) }
