package format

/** A whole-krona price as the booking screens show it, e.g. 355 gives "355 kr". */
fun Int.formatPrice(): String = "$this kr"
