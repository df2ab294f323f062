package app.booking

/** An icon and two texts a notice shows (price error, partner services). */
interface ValueSource {
    val titleRes: Int
    val bodyRes: Int
    /**
     * Nullable, so callers must handle null.
     */
    val iconRes: Int?
}
