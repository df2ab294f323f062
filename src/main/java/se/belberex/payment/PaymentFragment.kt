/*
 * Shows the user's payment methods in a list and acts as the view for a presenter. The presenter
 * pushes lists, loading state and errors in through the PaymentView callbacks, and the adapter's
 * listener sends user actions back to the presenter or up to the parent fragment. Arguments from
 * newInstance set the presenter's edit and cards flags only on a fresh start, and onViewCreated
 * builds the adapter from those flags. Accounts are added through a child dialog fragment kept
 * under one tag, and cards through an activity whose result callback calls
 * presenter.startAddingCard. At most one alert dialog is kept, and it is dismissed when a new one
 * is shown or the fragment is destroyed.
 */
package se.belberex.payment

import util2.isCard
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.FragmentPaymentBinding
import app.di2.registerForResult
import app.di2.showFragmentOnce
import app.presenter.bind
import viewbinding.viewBinding
import logging.Logger
import payment.flow.PaymentPresenter2
import payment.flow.PaymentView
import app.payment.PaymentMethodListener as PaymentAdapterListener
import app.payment.PaymentMethodAdapter
import app.taxi.CrashReporter
import app.res2.StringRes
import se.belberex.common.exception.AddAccountErrorException
import se.belberex.entity.PaymentMethod
import booking.status.AccountType

class PaymentFragment : PaymentBaseFragment(), PaymentView, AddAccountDialogFragment.AddAccountListener {

    /**
     * Must be assigned before onCreate, because onCreate binds it there; reading this lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PaymentPresenter2
    /**
     * Holds the add-account dialog so that presenter callbacks can reach it. onCreate sets it
     * again from the child fragment manager, so it still points at the dialog after recreation.
     */
    private var paymentDialog: AddAccountDialogFragment? = null
    private val binding by viewBinding(FragmentPaymentBinding::bind)
    /**
     * runPendingActions checks this before pendingAddCard. If both flags are set, one call shows
     * only the dialog, and the card flag waits for the next call.
     */
    private var pendingDialog = false
    private var adapter: PaymentMethodAdapter? = null
    private var alertDialog: AlertDialog? = null

    class PaymentException(throwable: Throwable?) : Exception(throwable)

    private var pendingAddCard = false

    /**
     * The callback passed to registerForResult hands control back to the presenter so it can start
     * adding the card.
     */
    private val addCardLauncher =
        registerForResult {
            presenter.startAddingCard()
        }

    /**
     * The parse failure goes both to the local logger and to the crash reporter. The user then
     * sees the account error in the dialog, if a dialog is attached.
     */
    override fun onAccountNumberParseError(e: NumberFormatException, accountNumber: String) {
        Logger.e(e, "Failed to parse accountNumber %s", accountNumber)
        CrashReporter.log("Failed to parse accountNumber %s", accountNumber)
        CrashReporter.recordException(e)
        paymentDialog?.showAccountError()
    }

    override fun showLoading() {
        adapter?.showNewPaymentItem()
    }

    /**
     * Closes the add-account dialog only while it is showing. Nothing happens if there is no
     * dialog fragment or it has no dialog.
     */
    override fun onPaymentMethodAdded(paymentMethod: PaymentMethod) {
        paymentDialog?.dialog?.apply {
            if (isShowing) {
                paymentDialog?.dismiss()
            }
        }
    }

    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        (parentFragment as? PaymentMethodListener)?.onPaymentMethodSelected(paymentMethod)
    }

    override fun hideLoading() {
        adapter?.removeNewPaymentItem()
    }

    /**
     * The error is wrapped in PaymentException before it is reported, so reports from this screen
     * share one type. The method is also dropped from the adapter.
     */
    override fun onDeleteError(error: Throwable?, paymentMethod: PaymentMethod) {
        CrashReporter.recordException(PaymentException(error))
        adapter?.dropMethod(paymentMethod)
        val message = getString(StringRes.error_message_delete_account)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Errors show up only while the dialog is visible. AddAccountErrorException shows the dialog's
     * account error and is not reported. Any other error is recorded and shown as a validation
     * message.
     */
    override fun onAddError(error: Throwable) {
        paymentDialog?.dialog?.apply {
            if (isShowing) {
                if (error is AddAccountErrorException) {
                    paymentDialog?.showAccountError()
                } else {
                    CrashReporter.recordException(PaymentException(error))
                    val message = getString(StringRes.error_message_account_validation)
                    paymentDialog?.showErrorMessage(message)
                }
            }
        }
    }

    override fun onPaymentMethodsLoaded(
            paymentMethods: List<PaymentMethod>,
            selectedPaymentMethod: PaymentMethod?
    ) {
        // This is true only when an adapter exists and is empty. With a null adapter, null == 0 is
        // false. Example: the list was empty and the selected method is at index 5, so outside
        // edit mode the list scrolls to 5; a negative index is skipped.
        val firstLoad = adapter?.itemCount == 0
        adapter?.setPaymentMethods(paymentMethods)
        adapter?.setSelectedMethod(selectedPaymentMethod)
        if (firstLoad && canEditPaymentMethods()) {
            val position = adapter?.indexOfSelected()
            if (position != null && position >= 0) {
                binding.recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    private fun showDeleteDialog(account: PaymentMethod) {
        // isCard picks the card prompt or the account prompt.
        val titleId = if (account.isCard()) {
            StringRes.delete_card_prompt
        } else {
            StringRes.delete_account_prompt
        }
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(titleId)
            .setPositiveButton(StringRes.delete) { _, _ ->
                if (isResumed) {
                    adapter?.removeMethod(account)
                    presenter.deletePayment(account)
                }
            }
            .setNegativeButton(StringRes.cancel, null)
            .create()
        showAlertDialog(alertDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle and saved-state registry under
        // ADDITIONAL_STATE_KEY.
        presenter.bind(this, lifecycle, savedStateRegistry, ADDITIONAL_STATE_KEY)
        // After recreation the dialog fragment already exists, so it is picked up again instead of
        // being lost.
        val fragment = childFragmentManager.findFragmentByTag(TAG_DIALOG)
        if (fragment is AddAccountDialogFragment) {
            paymentDialog = fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The view comes from the inflated binding's root; the binding delegate later binds to
        // this same view with FragmentPaymentBinding::bind.
        return FragmentPaymentBinding.inflate(inflater, container, false).root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the alert dialog from staying on screen after the fragment is gone.
        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flags are read from arguments only on a fresh start; after recreation the presenter's
        // current values stay. If the arguments or the parameter are missing, the method returns
        // before the adapter is created.
        if (savedInstanceState == null) {
            val arguments = arguments ?: return
            val parameter = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(PARAM_PAYMENT_LIST_PARAMETER, PaymentListParameter::class.java)
            } else {
                arguments.getParcelable<PaymentListParameter>(PARAM_PAYMENT_LIST_PARAMETER)
            }) ?: return
            presenter.isEditMode = parameter.editMode
            presenter.areCardsEnabled = parameter.cardsEnabled
        }

        val paymentMethodListener = object : PaymentAdapterListener {
            // TSABAccount opens the add-account dialog; every other account type launches the card
            // activity.
            override fun onCashierLoaded(paymentType: AccountType) {
                when (paymentType) {
                    AccountType.TSABAccount -> showPaymentListDialog()
                    else -> launchAddCreditCard()
                }
            }

            override fun onMethodRemoved(paymentMethod: PaymentMethod) {
                showDeleteDialog(paymentMethod)
            }

            // Selection is passed up to the parent fragment only when edit mode is off.
            override fun onMethodSelected(paymentMethod: PaymentMethod) {
                if (canEditPaymentMethods()) {
                    onPaymentMethodSelected(paymentMethod)
                }
            }
        }
        // readOnly follows edit mode. expanded is true when edit mode or cards are on, and
        // setCardsEnabled keeps it in line later.
        adapter = PaymentMethodAdapter(
                listener = paymentMethodListener,
                context = requireContext(),
                readOnly = presenter.isEditMode,
                expanded = presenter.isEditMode || presenter.areCardsEnabled
        )
        binding.recyclerView.adapter = adapter
    }

    override fun onFetchError(error: Throwable) {
        CrashReporter.recordException(PaymentException(error))
        val message = getString(StringRes.error_message_fetch_accounts)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs at most one action per call, the dialog first. Each flag is cleared before its action
     * runs.
     */
    override fun runPendingActions() {
        if (pendingDialog) {
            pendingDialog = false
            showPaymentListDialog()
        } else if (pendingAddCard) {
            pendingAddCard = false
            launchAddCreditCard()
        }
    }

    /**
     * An existing dialog under TAG_DIALOG is reused, so repeated taps do not stack dialogs.
     */
    private fun showPaymentListDialog() {
        val fragment = childFragmentManager.findFragmentByTag(TAG_DIALOG)
        if (fragment is AddAccountDialogFragment) {
            paymentDialog = fragment
        } else {
            val dialog = AddAccountDialogFragment()
            paymentDialog = dialog
            dialog.showFragmentOnce(
                    childFragmentManager,
                    TAG_DIALOG
            )
        }
    }

    private fun launchAddCreditCard() {
        val intent = Intent(activity, AddCreditCardActivity::class.java)
        addCardLauncher.launch(intent)
    }

    private fun dismissDialog() {
        alertDialog?.dismiss()
    }

    /**
     * The old dialog is dismissed before the new one is stored and shown. Passing null only
     * dismisses.
     */
    private fun showAlertDialog(alertDialog: AlertDialog?) {
        dismissDialog()
        this.alertDialog = alertDialog
        alertDialog?.show()
    }

    override fun onAccountAdded(accountNumber: String, password: String) {
        presenter.addAccount(accountNumber, password)
    }

    /**
     * True exactly when the presenter is not in edit mode.
     */
    private fun canEditPaymentMethods(): Boolean {
        return !presenter.isEditMode
    }

    /**
     * Before onViewCreated the adapter is null, so at that point only the presenter flag changes.
     */
    fun setCardsEnabled(cardsEnabled: Boolean) {
        presenter.areCardsEnabled = cardsEnabled
        adapter?.setExpanded(presenter.isEditMode || cardsEnabled)
    }

    interface PaymentMethodListener {
        fun onPaymentMethodSelected(paymentMethod: PaymentMethod)
    }

    companion object {
        private const val PARAM_PAYMENT_LIST_PARAMETER = "PaymentListParameter"
        private const val ADDITIONAL_STATE_KEY = "se.belberex.mvp.PRESENTER_STATE"
        private const val TAG_DIALOG = "TAG_DIALOG"

        /**
         * Stores the parameter under the key that onViewCreated reads back.
         */
        fun newInstance(parameter: PaymentListParameter) = PaymentFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PARAM_PAYMENT_LIST_PARAMETER, parameter)
            }
        }
    }
}
