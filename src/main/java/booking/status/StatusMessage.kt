package booking.status

import java.time.Instant

/**
 * A generic message to be displayed to the user.
 */
data class StatusMessage(
    val contents: Map<Language, String>,
    val fromDateTime: Instant,
    val toDateTime: Instant,
) {
    /** Fetches message content for a specific language. */
    fun contentFor(language: Language): String? = contents[language]

    @Suppress("unused")
    enum class Language {
        Swedish,
        English;

        companion object {
            /**
             * Always English. contentFor returns null for languages absent from contents, so this
             * can serve as the fallback.
             */
            val default
                get() = DEFAULT
        }
    }
}

private val DEFAULT = StatusMessage.Language.English
