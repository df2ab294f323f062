package ui.extras

/** The baby seat row's link: the address it opens (extra) and the words that carry it (linkText). */
data class BoosterState(val extra: String = "", val linkText: String = "")
