package nortador

import se.belberex.R

/** The texts of the pre-book calendar's availability dialog. */
object SearchViewState {
    val delayedBody = R.string.prebook_delayed_body
    val nextAvailableTime = R.string.prebook_next_available_time
    val suggestionButton = R.string.prebook_suggestion_button
    val notAvailableBody = R.string.prebook_not_available_body
}

/** The texts of the flight pickup screen. */
object NortaDorStrings {
    val NO_PICKUP_TIME = R.string.no_pickup_time
}
