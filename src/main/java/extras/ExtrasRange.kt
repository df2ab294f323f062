package extras

/** How many extras a booking may carry, from min to max. */
data class ExtrasRange(val min: Int, val max: Int)
