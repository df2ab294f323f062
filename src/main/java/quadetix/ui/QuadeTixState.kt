package quadetix.ui

import androidx.compose.ui.text.input.TextFieldValue

/** The flight pickup form: flight number, the booking's pickup date as text, checked luggage. */
data class QuadeTixState(
    val flightNumber: TextFieldValue = TextFieldValue(),
    val date: String = "",
    val checkedLuggage: Boolean = false,
    val formValid: Boolean = false,
)
