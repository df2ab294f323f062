package se.belberex

import app.booking4.ActivationViewModel
import app.booking4.UserRepository
import app.di2.BaseApplication
import completion.CompleteActivationUseCase
import java.security.Security
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.entity.User
import se.belberex.stubs.server.StubServer

/** A singleton of the running app's graph (AppComponent's provider field of that name). */
@Suppress("UNCHECKED_CAST")
internal fun <T> graph(name: String): T {
    val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent()
    return (component.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(component) as Provider<T>).get()
}

/** Points the app at [server] and signs a new user up there through the graph, as the sign-up screens do. */
internal fun signUpOnGraph(server: StubServer, phone: String): User = runBlocking {
    Security.addProvider(TestKeyStoreProvider())
    System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
    System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
    val activation = graph<ActivationViewModel>("activationViewModel")
    activation.startActivation(phone)
    activation.verifyPhoneOtp(server.lastOtp(phone))
    activation.addEmail("u${phone.takeLast(4)}@example.com")
    activation.addName("Te", "St")
    val users = graph<UserRepository>("userRepository")
    val userId = CompleteActivationUseCase(activation, graph("authRepository"), users, graph("environment"))(false, true)
    users.getUser(userId).getOrThrow()
}
