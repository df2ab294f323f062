package app.voucher

import se.belberex.R

/** Transitions of the profile's voucher screen. */
object VoucherTransitions {
    val enter = R.transition.slide_next_right
}
