package app.signup.terms

import Q.F0_2
import Q.F1_2
import Q.s1_2
import S.Y0_2
import S.l0_2
import S.l_2
import S.o_2
import T6.n_2
import config.AppInfo
import app.injection.StringIds
import y.N_2

object TermsRouteSingletons {

    // Terms screen with sample app info and no-op callbacks; the state is remembered in the composition.
    val topBarContent: Function2<l_2, Int, Unit> = a0.c_2.c(
        -1206106932,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                // Same skip rule as the other blocks: (changed and 0xb) == 2 plus composer.u(),
                // for example changed = 2.
                composer.B()
            } else {
                if (o_2.G()) {
                    o_2.S(
                        -1206106932,
                        changed,
                        -1,
                        "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermsAndConditionsRouteKt.lambda-1.<anonymous> (TermsAndConditionsRoute.kt:266)"
                    )
                }
                // Every call to composer.e(-492369756) must be matched by composer.M(), whether
                // the state is new or reused.
                composer.e(-492369756)
                var local = composer.f()
                // A new TermsState holder is built only when composer.f() returns l_2.a.a().
                // composer.H then stores it, so later passes reuse the same holder instead of
                // resetting it.
                if (local == l_2.a.a()) {
                    local = Y0_2.k(
                        TermsState(AppInfo("", "1.2.3", 123, AppInfo.BuildType.Debug, false)),
                        null,
                        2,
                        null
                    )
                    composer.H(local)
                }
                composer.M()
                // The cast expects the slot to hold the l0_2 made by Y0_2.k; any other stored
                // value throws ClassCastException. All four callbacks are empty, so interactions
                // change nothing.
                showTermsContent(
                    (local as l0_2<*>).value as TermsState,
                    true,
                    { },
                    { },
                    { _: Boolean -> },
                    { _: Boolean -> },
                    composer,
                    224696
                )
                if (o_2.G()) {
                    o_2.R()
                }
            }
        }
    )


    val bodyContent: Function2<l_2, Int, Unit> = a0.c_2.c(
        1758542385,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.B()
            } else {
                if (o_2.G()) {
                    o_2.S(
                        1758542385,
                        changed,
                        -1,
                        "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermsAndConditionsRouteKt.lambda-2.<anonymous> (TermsAndConditionsRoute.kt:265)"
                    )
                }
                // Only topBarContent is supplied to s1_2.a; every other argument is left null or
                // zero.
                s1_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    0f,
                    0f,
                    null,
                    topBarContent,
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


    val buttonContent: n_2<N_2, l_2, Int, Unit> = a0.c_2.c(
        -1655017797,
        false,
        { rowScope: N_2, composer: l_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.u()) {
                // 0x51 is 1010001b, so skipping needs bit 4 set with bits 0 and 6 clear. For
                // example, changed = 16 gives 16 and 81 = 16. The scope argument never affects
                // this check.
                composer.B()
            } else {
                if (o_2.G()) {
                    o_2.S(
                        -1655017797,
                        changed,
                        -1,
                        "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermsAndConditionsRouteKt.lambda-3.<anonymous> (TermsAndConditionsRoute.kt:299)"
                    )
                }
                // The label comes from StringIds.termsButtonLabel, and the colour comes from
                // F0_2.a.a(composer, F0_2.b).v().
                F1_2.b(
                    C0.f_2.a(
                        StringIds.termsButtonLabel,
                        composer,
                        0
                    ),
                    null,
                    F0_2.a.a(composer, F0_2.b).v(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
                if (o_2.G()) {
                    o_2.R()
                }
            }
        }
    )


    val bottomContent: Function2<l_2, Int, Unit> = a0.c_2.c(
        1523488582,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.B()
            } else {
                // The o_2.S key 1523488582 matches the a0.c_2.c key above; the two stay identical
                // in every block.
                if (o_2.G()) {
                    o_2.S(
                        1523488582,
                        changed,
                        -1,
                        "com.example.rides.feature.signup.termsandconditions.ComposableSingletons\$TermsAndConditionsRouteKt.lambda-4.<anonymous> (TermsAndConditionsRoute.kt:295)"
                    )
                }
                C0.f_2.a(
                    StringIds.bottomText,
                    composer,
                    0
                )
                if (o_2.G()) {
                    o_2.R()
                }
            }
        }
    )

}
