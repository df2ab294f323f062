/*
 * Drives the sign-up steps against a local stub server: most tests call each step's view model
 * directly, and one goes through the composed navigation graph. setUp starts the stub, sets the
 * Local base-URL and keystore-type properties, and builds one ActivationViewModel, user and auth
 * repositories and the terms view model on a single Retrofit instance. Every step model in a test
 * is created on that same activation object, so what one step leaves in it is what the next step
 * reads. Asynchronous results are observed by pumping the main looper in await until a condition
 * holds. tearDown stops the stub and clears the base-URL property.
 */
package se.belberex.feature.signup

import se.belberex.data.api.NoFeatures
import android.app.Application
import androidx.activity.compose.setContent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import app.injection.StringIds
import dagger.hilt.android.internal.lifecycle.TestHiltActivity
import org.junit.Rule
import org.robolectric.Robolectric
import androidx.compose.ui.text.input.TextFieldValue
import api.interceptor.ApiErrorInterceptor
import app.booking4.ActivationViewModel
import app.booking4.AuthRepository
import app.booking4.UserRepository
import app.session.UserFlowProvider
import androidx.test.core.app.ApplicationProvider
import completion.CompleteActivationUseCase
import config.AppInfo
import app.verification.ErrorType
import booking.status.ActivationState
import config.Environment
import java.security.Security
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import se.belberex.R
import se.belberex.data.api.ActivationApiSource
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.UserApiSource
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.feature.signup.done.DoneViewModel
import se.belberex.feature.signup.email.EmailViewModel
import se.belberex.feature.signup.name.NameViewModel
import se.belberex.feature.signup.phonenumber.PhoneNumberViewModel
import se.belberex.feature.signup.termsandconditions.TermsAndConditionsViewModel
import se.belberex.feature.signup.verifyemail.EmailOTPViewModel
import se.belberex.feature.signup.verifyphonenumber.PhoneOTPViewModel
import se.belberex.stubs.server.StubServer

/** The sign-up steps' view models against the stub server, which the Local environment points at. */
@RunWith(RobolectricTestRunner::class)
class SignupFlowTest {
    private lateinit var server: StubServer
    /**
     * The one activation model that every step view model of a test is built on; its state carries
     * the flow from step to step and is asserted on at the end.
     */
    private lateinit var activation: ActivationViewModel
    /**
     * Built once in setUp because it needs the completion use case; the navigation test hands this
     * same instance to the terms screen, so acceptTerms and the UI test read the same state.
     */
    private lateinit var terms: TermsAndConditionsViewModel
    private lateinit var users: UserRepository
    private lateinit var auth: AuthRepository

    /**
     * An empty rule hosts no activity of its own, so only the navigation test uses it, after
     * building an activity and calling setContent itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The fake-user flags are off. */
    private val flags = NoFeatures

    @Before
    fun setUp() {
        // Started before the base URL is set, because that URL embeds the port the server reports.
        server = StubServer.start(0)
        // Must be set before Environment.Local.baseUrl is read for the Retrofit builder below.
        System.setProperty("belberex.local.baseUrl", "http://127.0.0.1:${server.port()}/")
        // The test keystore provider is registered and selected by name before KeystoreModule is
        // asked for the keystore type.
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val type = KeystoreModule.provideKeystoreType()
        // Dispatchers.Unconfined runs the token store's work on the calling thread.
        val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
        // OkHttp runs application interceptors in the order added, so the device id header is on
        // the request before ApiErrorInterceptor handles it.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("X-Device-Id", "device-signup").build()) }
            .addInterceptor(ApiErrorInterceptor())
            .build()
        // ignoreUnknownKeys tolerates response fields the models lack; coerceInputValues turns a
        // null or unknown enum value for a non-null field that has a default into that default.
        val retrofit = Retrofit.Builder().baseUrl(Environment.Local.baseUrl)
            .addConverterFactory(Json { ignoreUnknownKeys = true; coerceInputValues = true }.asConverterFactory("application/json".toMediaType()))
            .client(client).build()
        activation = ActivationViewModel(store, ActivationApiSource(retrofit, Dispatchers.IO), NoAnalytics)
        val userData = DataStoreModule.provideUserDataStore(ApplicationProvider.getApplicationContext())
        users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), userData, NoAnalytics, flags, CoroutineScope(Dispatchers.IO))
        auth = AuthRepository(store, userData, flags)
        // The terms model completes activation through CompleteActivationUseCase, which is wired
        // to the same activation, auth and user objects the tests check afterwards.
        terms = TermsAndConditionsViewModel(AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false), activation,
            CompleteActivationUseCase(activation, auth, users, Environment.Local), UserFlowProvider(users), flags)
    }

    @After
    fun tearDown() {
        // Clearing the property keeps this test's port out of later tests in the same JVM.
        server.stop()
        System.clearProperty("belberex.local.baseUrl")
    }

    /** Runs the main looper until the view model's work has landed. */
    private fun await(condition: () -> Boolean) {
        // Ten-second deadline; once it passes with the condition still false, check throws
        // IllegalStateException with the message timed out.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Robolectric runs main-looper work only when idled; the short sleep between passes
            // gives work on the IO dispatcher time to post its result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Types the number into a fresh phone model, asserts the format check accepts it and requests
     * a code. The wait ends on success or on an error without saying which, so callers find out in
     * the step that follows.
     */
    private fun enterPhone(phone: String): PhoneNumberViewModel {
        val model = PhoneNumberViewModel(activation, flags)
        model.onPhoneNumberChanged(TextFieldValue(phone))
        assertTrue(model.getState().isValidPhoneNumber)
        // This request makes the stub issue the code that server.lastOtp reads later for the same
        // number.
        model.verifyOtp()
        await { model.getState().hasSuccess || model.getState().error != null }
        return model
    }

    /**
     * A fresh PhoneOTPViewModel takes the number from the shared activation model, which the
     * assertEquals checks. The code the stub recorded is typed and submitted, and the resulting
     * state is returned: PhoneOtpCompleteNewUser for a new user, EmailOtpInitiated for a returning
     * one.
     */
    private fun verifyPhone(phone: String): ActivationState {
        val otp = PhoneOTPViewModel(activation, flags)
        assertEquals(phone, otp.phoneNumber)
        otp.onCodeChanged(TextFieldValue(server.lastOtp(phone)))
        otp.onCodeSubmitted()
        await { otp.uiState.isVerified }
        return otp.uiState.activationState
    }

    /** The e-mail code step: it names [email], and the code the stub sent there is filled in and accepted. */
    private fun confirmEmailCode(email: String): EmailOTPViewModel {
        val otp = EmailOTPViewModel(activation, flags)
        assertEquals(email, otp.email)
        // Filled through autofill rather than typed, using the code the stub recorded for the
        // address the step shows.
        otp.onCodeAutofill(server.lastOtp(otp.email))
        otp.onCodeSubmitted()
        await { otp.uiState.isVerified }
        return otp
    }

    /**
     * Acceptance has to be set before completeActivation. The wait ends when loading stops,
     * whether completion succeeded or failed, so callers check isCompleted or hasError themselves.
     */
    private fun acceptTerms() {
        terms.setTermsAccepted(true)
        terms.completeActivation()
        await { !terms.state.value.isLoading }
    }

    @Test
    fun newUserSignsUp() {
        // A number for which phone verification yields the new-user state, as asserted below.
        val phone = "+46735550199"
        // The region comes out as SE for this +46 number.
        assertEquals("SE", enterPhone(phone).getState().region)
        assertEquals(ActivationState.PhoneOtpCompleteNewUser, verifyPhone(phone))

        val email = EmailViewModel(activation, flags)
        email.onEmailChanged(TextFieldValue("eva@example.com"))
        assertTrue(email.uiState.isValidAnswer)
        email.onSubmit()
        await { email.uiState.isCompleted }
        // For a new user the added address gives EmailAdded, so no e-mail code step follows.
        assertEquals(ActivationState.EmailAdded, email.uiState.activationState)

        val name = NameViewModel(activation, flags)
        // With both names still empty the button starts disabled.
        assertFalse(name.getState().buttonEnabled)
        name.updateFirstName(TextFieldValue("Eva"))
        name.updateLastName(TextFieldValue("Ek"))
        name.submitName()
        await { name.getState().hasSuccess }
        assertEquals(ActivationState.NameAdded, name.getState().activationState)

        // Built before the terms are accepted; once completion lands its done text is expected to
        // be the success message.
        val done = DoneViewModel(activation)
        acceptTerms()
        assertTrue(terms.state.value.isCompleted)
        // The completed activation signs the device in: StartupActivity's check passes from now on.
        assertEquals(true, runBlocking { auth.getActivationCompletedFlow().first() })
        // A stored token is what signs the device in.
        assertTrue(auth.tokenFlow.value != null)
        await { done.uiState.doneText != null }
        assertEquals(R.string.shuttle_success_message, done.uiState.doneText)
        // After a completed new-user activation the shared model is back at Idle.
        assertEquals(ActivationState.Idle, activation.state.value)
    }

    @Test
    fun newUserSignsUpThroughTheScreensOfTheSignupGraph() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Gives TestHiltActivity a factory for each view model class name. Each screen gets a
        // model on the shared activation object, and the terms screen gets the same terms instance
        // that the helpers use.
        TestHiltActivity.models = mapOf(
            PhoneNumberViewModel::class.java.name to { PhoneNumberViewModel(activation, flags) },
            PhoneOTPViewModel::class.java.name to { PhoneOTPViewModel(activation, flags) },
            EmailViewModel::class.java.name to { EmailViewModel(activation, flags) },
            NameViewModel::class.java.name to { NameViewModel(activation, flags) },
            TermsAndConditionsViewModel::class.java.name to { terms },
            DoneViewModel::class.java.name to { DoneViewModel(activation) },
        )
        // Set by the graph's onDone callback; the final waitUntil reads it.
        var done = false
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            // An empty support number and no-op close and logging callbacks keep the graph's other
            // exits out of this test.
            SignupNavigation(rememberNavController(), supportPhoneNumber = "", onClose = {}, onDone = { done = true }, logSignup = {})
        }
        // Matches the node by its resolved string, ignoring case, and clicks it.
        fun button(text: Int) = compose.onNodeWithText(app.getString(text), ignoreCase = true).performClick()
        fun step(title: Int) {
            // Waits up to ten seconds for a node showing the title, then for Compose to go idle,
            // so the next action reaches the new screen.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(app.getString(title), ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }
            compose.waitForIdle()
        }
        button(R.string.welcome_begin)
        step(R.string.phone_number_title)
        // Replaces instead of appending, because the field starts with the +46 prefix (see
        // invalidPhoneIsRefusedAndLettersAreDropped).
        compose.onNode(hasSetTextAction()).performTextReplacement("+46735550195")
        button(R.string.phone_number_next)
        step(StringIds.otp_title)
        // No button is pressed after the code: the e-mail step is reached once the full code has
        // been typed.
        compose.onNode(hasSetTextAction()).performTextInput(server.lastOtp("+46735550195"))
        step(StringIds.emailTitle)
        compose.onNode(hasSetTextAction()).performTextInput("olle@example.com")
        button(StringIds.next)
        step(StringIds.nameTitle)
        // The name screen has two text fields: the first takes the first name and the second the
        // last name.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Olle")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Ek")
        button(StringIds.nextButton)
        step(StringIds.termsTitle)
        compose.onAllNodes(isToggleable()).onLast().performClick() // accept the terms
        button(StringIds.activate)
        // The success message is the text awaited on the final screen.
        step(R.string.shuttle_success_message)
        compose.waitUntil(10_000) { done }
        assertEquals(true, runBlocking { auth.getActivationCompletedFlow().first() })
    }

    @Test
    fun returningUserConfirmsTheEmailOnANewDevice() {
        // A number for which phone verification leads straight to the e-mail code step.
        val phone = "+46701234567"
        enterPhone(phone)
        assertEquals(ActivationState.EmailOtpInitiated, verifyPhone(phone))

        // This address is expected on the code step without having been typed, because it comes
        // from the shared activation state.
        val otp = confirmEmailCode("anna.exempel@example.com")
        assertEquals(ActivationState.EmailOtpComplete, otp.uiState.activationState)
        acceptTerms()
        assertTrue(terms.state.value.isCompleted)
        // A returning user ends in StandardRide, where the new-user test ends in Idle.
        assertEquals(ActivationState.StandardRide, activation.state.value)
    }

    @Test
    fun returningUserTakesADifferentEmailProvesItWithItsCodeAndIsSignedIn() {
        val phone = "+46701234567"
        enterPhone(phone)
        assertEquals(ActivationState.EmailOtpInitiated, verifyPhone(phone))

        // "Different e-mail?" opens the e-mail step; the new address gets a code, so the e-mail code step follows.
        val email = EmailViewModel(activation, flags)
        email.onEmailChanged(TextFieldValue("anna.ny@example.com"))
        email.onSubmit()
        await { email.uiState.isCompleted }
        // Unlike a new user's EmailAdded, a changed address gives EmailOtpInitiated, so the code
        // step follows.
        assertEquals(ActivationState.EmailOtpInitiated, email.uiState.activationState)
        confirmEmailCode("anna.ny@example.com")
        acceptTerms()
        assertTrue(terms.state.value.isCompleted)
        assertEquals(true, runBlocking { auth.getActivationCompletedFlow().first() })
    }

    @Test
    fun invalidPhoneIsRefusedAndLettersAreDropped() {
        val model = PhoneNumberViewModel(activation, flags)
        // The field starts with the +46 prefix filled in.
        assertEquals("+46", model.getState().phoneNumber.text)
        model.onPhoneNumberChanged(TextFieldValue("+46a"))
        // The letter is dropped and the earlier text is kept.
        assertEquals("+46", model.getState().phoneNumber.text)
        model.onPhoneNumberChanged(TextFieldValue("+461234"))
        // Too short to pass the format check.
        assertFalse(model.getState().isValidPhoneNumber)
        model.onRegionChanged("NO")
        // Switching the region to NO swaps +46 for +47 and keeps the digits typed after it, so
        // +461234 becomes +471234.
        assertEquals("+471234", model.getState().phoneNumber.text)
    }

    @Test
    fun wrongAndNonDigitOtpShowErrorsAndTheThirdWrongCodeEndsTheFlow() {
        val phone = "+46735550198"
        enterPhone(phone)
        val otp = PhoneOTPViewModel(activation, flags)
        // The non-digit check happens locally, so the error is already set right after submit,
        // with no wait.
        otp.onCodeChanged(TextFieldValue("12a4"))
        otp.onCodeSubmitted()
        assertEquals(ErrorType.NonDigitOTP, otp.uiState.error)
        // Three wrong codes in a row: attempts 0 and 1 give InvalidOTP and attempt 2 gives
        // TooManyIncorrectOTP.
        repeat(3) { attempt ->
            // While an error shows, the first keystroke clears the field.
            otp.onCodeChanged(TextFieldValue("0000"))
            // This second call enters the code into the field the first call cleared.
            otp.onCodeChanged(TextFieldValue("0000"))
            otp.onCodeSubmitted()
            await { otp.uiState.error != null }
            assertEquals(if (attempt < 2) ErrorType.InvalidOTP else ErrorType.TooManyIncorrectOTP, otp.uiState.error)
        }
        assertFalse(otp.uiState.isVerified)
    }

    @Test
    fun resendWaitsForTheCountdown() {
        enterPhone("+46735550197")
        val otp = PhoneOTPViewModel(activation, flags)
        // Lets the countdown start before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30, otp.uiState.secondsRemainingUntilResend)
        assertFalse(otp.uiState.isResendAvailable)
        // Advances the main looper's clock by the full 30 seconds, which runs the countdown's
        // delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30))
        assertTrue(otp.uiState.isResendAvailable)
    }

    @Test
    fun invalidEmailKeepsNextDisabled() {
        val email = EmailViewModel(activation, flags)
        // An address without a top-level domain is not accepted.
        email.onEmailChanged(TextFieldValue("eva@example"))
        assertFalse(email.uiState.isValidAnswer)
    }

    @Test
    fun activationRefusedBeforeTheEmailShowsTheErrorUntilDismissed() {
        val phone = "+46735550196"
        enterPhone(phone)
        // Goes straight from phone verification to the terms, leaving out the e-mail and name
        // steps.
        verifyPhone(phone)
        acceptTerms()
        // Completion is refused: the error flag is set, nothing is completed and the activation
        // model is in ActivationFailed.
        assertTrue(terms.state.value.hasError)
        assertFalse(terms.state.value.isCompleted)
        assertEquals(ActivationState.ActivationFailed, activation.state.value)
        // Dismissing the dialog clears the error flag.
        terms.dismissDialog()
        assertFalse(terms.state.value.hasError)
    }
}
