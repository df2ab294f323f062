/*
 * Defines each signup step as a singleton route with a fixed path string, and exposes that string
 * as the Route id that navigation code compares against.
 */
package se.belberex.feature.signup

import app.navigation3.Route

sealed class SignupStep(private val route: String) : Route {
    object WelcomeStep : SignupStep("signup/welcome")

    object TermsAndConditionsStep : SignupStep("signup/termsAndConditions")

    object PhoneNumberStep : SignupStep("signup/phoneNumber")

    object PhoneNumberOtpStep : SignupStep("signup/phoneNumber/otp")

    object EmailStep : SignupStep("signup/email")

    object EmailOtpNewStep : SignupStep("signup/email/otp/new")

    object EmailOtpReturningStep : SignupStep("signup/email/otp/returning")

    object NameStep : SignupStep("signup/name")

    object DoneStep : SignupStep("signup/done")

    /**
     * Returns the path unchanged, so steps are identified by these strings; for example,
     * EmailOtpNewStep.id is "signup/email/otp/new".
     */
    override val id get() = route

    companion object
}
