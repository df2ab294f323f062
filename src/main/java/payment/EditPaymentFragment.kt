package payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import se.belberex.R
import se.belberex.payment.PaymentFragment
import se.belberex.payment.PaymentListParameter

/** The profile's payment methods: the payment list in edit mode (delete, add), in the activity_payment container. */
class EditPaymentFragment : Fragment(R.layout.activity_payment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.paymentContainer, PaymentFragment.newInstance(PaymentListParameter(editMode = true, cardsEnabled = true)))
                .commit()
        }
    }
}
