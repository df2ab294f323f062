package emoji

/** The flag emoji of a two-letter region code, built from regional indicator symbols. */
object FlagEmoji {
    fun flag(regionCode: String): String =
        regionCode.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}
