/*
 * A dialog fragment that shows a car type's title and subtitle strings, taken from
 * PaymentFormatter, with an OK button. The car type is passed in the arguments bundle as its enum
 * name, so the dialog can be rebuilt from its arguments when it is recreated.
 */
package app.selectcar

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.formatting.PaymentFormatter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.belberex.R
import se.belberex.entity.CarType

/** What a car type is: its name and description, from a long press on its row. */
class CarTypeInfoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the argument is missing (the !!) or is not a CarType name (valueOf).
        val carType = CarType.valueOf(requireArguments().getString(CAR_TYPE)!!)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(PaymentFormatter.titleRes(carType))
            .setMessage(PaymentFormatter.subtitleRes(carType))
            .setPositiveButton(R.string.gc_action_ok, null)
            .create()
    }

    companion object {
        private const val CAR_TYPE = "car_type"

        /**
         * Stores the enum name, which onCreateDialog reads back with valueOf.
         */
        fun newInstance(carType: CarType) = CarTypeInfoDialog().apply { arguments = bundleOf(CAR_TYPE to carType.name) }
    }
}
