/*
 * Shows the booking's current extras as two seat pickers, two checkboxes and a message field, and
 * writes the edited choices back to the view model on Done. The controls start from
 * viewModel.extras through pick. On Done, choice turns each picker index back into an Extra, and
 * the activity's back handling closes the screen. The toolbar's back arrow leaves without saving
 * anything.
 */
package extras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import se.belberex.R
import se.belberex.bookingmap.extras.MultiOptionView
import se.belberex.bookingmap.extras.OptionView
import se.belberex.bookingmap.extras.SelectExtrasViewModel
import se.belberex.entity.Extra

/** The extras of the booking (seats, pet, baggage) and the message to the driver, opened from the booking options. */
class SelectExtrasFragment : SelectExtrasBaseFragment() {

    private val viewModel: SelectExtrasViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_extras, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val babySeat = view.requireViewById<MultiOptionView>(R.id.babySeat)
        val childSeat = view.requireViewById<MultiOptionView>(R.id.childSeat)
        val animal = view.requireViewById<OptionView>(R.id.animal)
        val baggage = view.requireViewById<OptionView>(R.id.baggage)
        val message = view.requireViewById<EditText>(R.id.message)
        val extras = viewModel.extras
        babySeat.setSelected(pick(extras, Extra.BabySeat, Extra.BabySeat2))
        childSeat.setSelected(pick(extras, Extra.ChildSeat1, Extra.ChildSeat2))
        animal.setChecked(Extra.Animal in extras)
        baggage.setChecked(Extra.Baggage in extras)
        message.setText(viewModel.message)

        view.requireViewById<View>(R.id.doneButton).setOnClickListener {
            // Extras this screen does not offer (car size, station wagon) are kept.
            val kept = extras.filterNot { it in offered }
            val chosen = listOfNotNull(
                choice(babySeat.selected, Extra.BabySeat, Extra.BabySeat2),
                choice(childSeat.selected, Extra.ChildSeat1, Extra.ChildSeat2),
                Extra.Animal.takeIf { animal.isChecked },
                Extra.Baggage.takeIf { baggage.isChecked },
            )
            // Kept extras come first, then the chosen ones in a fixed order: baby seat, child
            // seat, animal, baggage.
            viewModel.setExtras(kept + chosen)
            viewModel.setMessage(message.text.toString())
            activity?.onBackPressed()
        }
        view.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
    }

    /**
     * Maps a pair of mutually exclusive extras to a picker index: 0 for first, 1 for second, -1
     * for neither. If both are present, first wins; for example, BabySeat with BabySeat2 gives 0.
     */
    private fun pick(extras: List<Extra>, first: Extra, second: Extra) = when {
        first in extras -> 0
        second in extras -> 1
        else -> -1
    }

    /**
     * Reverse of pick: any index other than 0 or 1, such as -1, gives null, which listOfNotNull
     * then drops.
     */
    private fun choice(selected: Int, first: Extra, second: Extra) = when (selected) {
        0 -> first
        1 -> second
        else -> null
    }

    companion object {
        /**
         * The extras this screen edits. On Done, every one of these is rebuilt from the controls,
         * and any other extra passes through unchanged.
         */
        private val offered = setOf(Extra.BabySeat, Extra.BabySeat2, Extra.ChildSeat1, Extra.ChildSeat2, Extra.Animal, Extra.Baggage)
    }
}
