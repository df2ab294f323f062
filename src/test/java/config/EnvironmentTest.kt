/*
 * Checks that Environment.Local.baseUrl follows the system property belberex.local.baseUrl,
 * reading it again on each access and falling back to a fixed local address when it is unset. The
 * debug card-payment environment follows the same setting, while a release build keeps its fixed
 * base URL. The property is cleared after each test so the default holds for the next one.
 */
package config

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import se.belberex.data.bambora.BamboraApiModule

class EnvironmentTest {
    @After
    fun clearSetting() {
        System.clearProperty("belberex.local.baseUrl")
    }

    @Test
    fun localEnvironmentAndDebugCardProviderFollowTheLocalSetting() {
        // The default is seen only while the property is unset, which the clearing after each test
        // preserves.
        assertEquals("http://127.0.0.1:8089/", Environment.Local.baseUrl)
        System.setProperty("belberex.local.baseUrl", "http://127.0.0.1:9001/")
        assertEquals("http://127.0.0.1:9001/", Environment.Local.baseUrl)
        val debug = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)
        assertEquals("http://127.0.0.1:9001/", BamboraApiModule.provideBamboraEnvironment(debug).baseUrl)
        assertEquals("https://api.paymentiq.io",
            BamboraApiModule.provideBamboraEnvironment(debug.copy(buildType = AppInfo.BuildType.Release)).baseUrl)
    }
}
