package se.belberex.feature.booking.intention.payment

import se.belberex.entity.TSABAccount

/**
 * Click action of an account option: passes [account] to [onSelect].
 */
internal class AccountSelectAction(
    private val onSelect: (TSABAccount) -> Unit,
    private val account: TSABAccount
) : () -> Unit {

    /**
     * The account is fixed at construction, so each option passes its own account.
     */
    override fun invoke() = onSelect(account)
}
