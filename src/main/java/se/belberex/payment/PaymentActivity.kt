/*
 * Shows the payment list by putting a PaymentFragment in its container. The list is not in edit
 * mode, and cards are enabled unless the creating intent says otherwise.
 */
package se.belberex.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.belberex.R

class PaymentActivity : PaymentBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment)

        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment is kept and no second one is stacked on it.
        if (findPaymentFragment() == null) {
            val parameter = PaymentListParameter(
                editMode = false,
                cardsEnabled = intent.getBooleanExtra(EXTRA_CARDS_ENABLED, true)
            )

            supportFragmentManager.beginTransaction()
                .add(R.id.paymentContainer, PaymentFragment.newInstance(parameter))
                .commit()
        }
    }

    private fun findPaymentFragment(): PaymentFragment? {
        return supportFragmentManager.findFragmentById(R.id.paymentContainer) as PaymentFragment?
    }

    companion object {
        private const val EXTRA_CARDS_ENABLED = "EXTRA_CARDS_ENABLED"

        /**
         * Carries cardsEnabled as an extra; an intent without it makes onCreate default to true.
         */
        fun createIntent(context: Context, cardsEnabled: Boolean): Intent {
            return Intent(context, PaymentActivity::class.java)
                .putExtra(EXTRA_CARDS_ENABLED, cardsEnabled)
        }
    }
}
