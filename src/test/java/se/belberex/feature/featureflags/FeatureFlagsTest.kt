package se.belberex.feature.featureflags

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertAll
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.booking4.FeatureFlagRepository
import dagger.hilt.android.internal.lifecycle.TestHiltActivity
import feature.FeatureSet
import featureflags.FeatureFlagsNavigation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.belberex.data.datastore.DataStoreModule

/** The feature-flags screen: the fake-user toggles start off, and a toggle is stored in the feature-flags DataStore. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun fakeUserTogglesStartOffAndAToggleIsStored() {
        val repository = FeatureFlagRepository(DataStoreModule.provideFeatureFlagsDataStore(ApplicationProvider.getApplicationContext<Context>()))
        runBlocking { repository.update { emptySet() } } // one DataStore per process: start from no flags
        TestHiltActivity.models = mapOf(FeatureFlagsViewModel::class.java.name to { FeatureFlagsViewModel(repository) })
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            FeatureFlagsNavigation(rememberNavController(), onClose = {})
        }
        // Fake user, fake new user, fake returning user
        compose.onAllNodes(isToggleable()).assertCountEquals(3).assertAll(isOff())
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitUntil(5_000) { FeatureSet.Primary in runBlocking { repository.featureFlow.first() } }
        compose.waitUntil(5_000) { runCatching { compose.onAllNodes(isToggleable())[1].assertIsOn() }.isSuccess }
        // Enabling adds the sets the feature lists (Primary lists Secondary); "Fake user" stays off.
        assertEquals(setOf(FeatureSet.Primary, FeatureSet.Secondary), runBlocking { repository.featureFlow.first() })
        runBlocking { repository.update { emptySet() } }
    }
}
