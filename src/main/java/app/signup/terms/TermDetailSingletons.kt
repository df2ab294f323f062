package app.signup.terms

import Q.w0_2
import S.l_2
import S.o_2

object TermDetailSingletons {

    val backButtonContent: Function2<l_2, Int, Unit> = a0.c_2.c(
        -717066402,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                // Skips emitting only when changed and 0xb equals 2 and composer.u() is true. For
                // example, changed = 2 gives 2 and 1011b = 2.
                composer.B()
            } else {
                // o_2.S and o_2.R sit behind the same o_2.G() check, so they stay paired. The key
                // passed to S repeats the first argument of a0.c_2.c.
                if (o_2.G()) {
                    o_2.S(-717066402, changed, -1, "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermDetailsRouteKt.lambda-1.<anonymous> (TermDetailsRoute.kt:46)")
                }
                w0_2.b(
                    N.b_2.a(K.b_2.b_3.a),
                    "Back",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                if (o_2.G()) {
                    o_2.R()
                }
            }
        }
    )


    /**
     * Same shape as backButtonContent but labelled "Close", with its own key 854207111.
     */
    val closeButtonContent: Function2<l_2, Int, Unit> = a0.c_2.c(
        854207111,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.B()
            } else {
                if (o_2.G()) {
                    o_2.S(854207111, changed, -1, "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermDetailsRouteKt.lambda-2.<anonymous> (TermDetailsRoute.kt:49)")
                }
                w0_2.b(
                    M.d_2.a(K.b_2.a_2.a),
                    "Close",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                if (o_2.G()) {
                    o_2.R()
                }
            }
        }
    )


}
