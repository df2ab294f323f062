/*
 * Hosts this feature's Compose navigation in an activity, wrapped in BelbeRexTheme, and closes the
 * activity when the navigation reports a back press.
 */
package se.belberex.feature.elrolin

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import elrolin.ui.ElroLinNavigation

internal class ElroLinActivity : ElroLinBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With false, the window lets the composed content draw behind the system bars instead of
        // being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, /*decorFitsSystemWindows=*/false)

        setContent(
            content = {
                BelbeRexTheme {
                    ElroLinNavigation(
                        onBackPressed = { finish() }
                    )
                }
            }
        )
    }
}
