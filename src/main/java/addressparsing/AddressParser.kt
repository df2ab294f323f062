package addressparsing

object AddressParser {
    private val streetNumber = Regex("\\d+[A-Za-z]?")

    /** The first street number in the text, with an optional letter ("Storgatan 12B" -> "12B"); "" when none. */
    @JvmStatic
    fun getNumberFromAddressString(text: String): String = streetNumber.find(text)?.value ?: ""
}
