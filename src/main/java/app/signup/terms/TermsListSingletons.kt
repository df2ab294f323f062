package app.signup.terms

import Q.s1_2
import Q.w0_2
import S.l_2
import S.o_2
import T6.n_2
import components.LabelSmall
import config.AppInfo
import kotlin.collections.s_2
import app.injection.StringIds
import z.b_2

object TermsListSingletons {

    /**
     * Same icon, label "Close" and argument values as closeButtonContent in TermDetailSingletons;
     * only the key differs.
     */
    val closeIconContent: Function2<l_2, Int, Unit> = a0.c_2.c(
        1636340061,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.B()
            } else {
                if (o_2.G()) {
                    o_2.S(
                        1636340061,
                        changed,
                        -1,
                        "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermsDetailListRouteKt.lambda-1.<anonymous> (TermsDetailListRoute.kt:60)"
                    )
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


    val listItemContent: n_2<b_2, l_2, Int, Unit> = a0.c_2.c(
        -453591907,
        false,
        { itemScope: b_2, composer: l_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.u()) {
                // Uses the scoped skip rule: (changed and 0x51) must equal 16, for example changed
                // = 16, and composer.u() must be true. itemScope plays no part in the check.
                composer.B()
            } else {
                if (o_2.G()) {
                    o_2.S(
                        -453591907,
                        changed,
                        -1,
                        "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermsDetailListRouteKt.lambda-2.<anonymous> (TermsDetailListRoute.kt:84)"
                    )
                }
                // The header text comes from StringIds.termsListHeader, and T0.h_2.m(16) is handed
                // to n_2.k along with androidx.compose.ui.d_2.a_5.
                LabelSmall.labelSmall(
                    C0.f_2.a(
                        StringIds.termsListHeader,
                        composer,
                        0
                    ),
                    androidx.compose.foundation.layout.n_2.k(
                        androidx.compose.ui.d_2.a_5,
                        T0.h_2.m(16),
                        0f,
                        2,
                        null
                    ),
                    null,
                    composer,
                    48,
                    4
                )
                if (o_2.G()) {
                    o_2.R()
                }
            }
        }
    )


    // Overview of all term items with sample app info and no-op callbacks.
    val listContent: Function2<l_2, Int, Unit> = a0.c_2.c(
        1157878242,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.B()
            } else {
                if (o_2.G()) {
                    o_2.S(
                        1157878242,
                        changed,
                        -1,
                        "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermsDetailListRouteKt.lambda-3.<anonymous> (TermsDetailListRoute.kt:132)"
                    )
                }
                // The four items are passed in a fixed order: General, Payment, Privacy, License.
                // Both callbacks are empty, so picking an item or closing does nothing.
                TermsOverviewScreen(
                    s_2.p(
                        *arrayOf(
                            TermItem.General,
                            TermItem.Payment,
                            TermItem.Privacy,
                            TermItem.License
                        )
                    ),
                    AppInfo("", "1.2.3", 123, AppInfo.BuildType.Debug, false),
                    { _: TermItem -> },
                    { },
                    composer,
                    3526
                )
                if (o_2.G()) {
                    o_2.R()
                }
            }
        }
    )


    val footerContent: Function2<l_2, Int, Unit> = a0.c_2.c(
        1968320839,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.B()
            } else {
                if (o_2.G()) {
                    o_2.S(
                        1968320839,
                        changed,
                        -1,
                        "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermsDetailListRouteKt.lambda-4.<anonymous> (TermsDetailListRoute.kt:131)"
                    )
                }
                // Wraps listContent the same way bodyContent wraps topBarContent. Only the content
                // lambda is supplied, and the other s1_2.a arguments stay null or zero.
                s1_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    0f,
                    0f,
                    null,
                    listContent,
                    composer,
                    12582912,
                    127
                )
                if (o_2.G()) {
                    o_2.R()
                }
            }
        }
    )

}
