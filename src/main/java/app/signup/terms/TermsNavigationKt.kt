/*
 * Builds a nested "terms" navigation graph that starts at the overview destination and also holds
 * a details destination taking the term item name as a string argument. Clicking an overview item
 * opens the open source licenses activity for the license item. Any other item navigates to
 * details by filling its name into the route template. On details, back pops the stack, and close
 * on either screen calls onClose.
 */
package app.signup.terms

import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import config.AppInfo
import app.navigation3.composable
import app.navigation3.navigationGraph
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

/**
 * The same name is declared as the details navArgument and used as the route placeholder replaced
 * when navigating, so both must stay in step.
 */
const val TERM_ITEM_NAME_ARG = "termItemName"

fun NavGraphBuilder.termsGraph(
    navController: NavController,
    appInfo: AppInfo,
    onClose: () -> Unit
) {
    navigationGraph(
        startDestination = TermsRoute.TermsOverviewRoute,
        route = "terms",
        builder = {
            composable(TermsRoute.TermsOverviewRoute) {
                val context = LocalContext.current
                // The title is read here, outside the click lambda, and captured for later use
                // when the license item is clicked.
                val licenseScreenTitle = TermItem.License.label()
                val termItems = listOf(
                    TermItem.General,
                    TermItem.Payment,
                    TermItem.Privacy,
                    TermItem.License
                )
                // For General, the placeholder in "terms/details?termItemName={termItemName}" is
                // replaced, giving "terms/details?termItemName=General".
                val onItemClick: (TermItem) -> Unit = { item ->
                    when (item) {
                        // Licenses are shown by the open source licenses screen, not a details route
                        TermItem.License ->  {
                            // The title is set before the activity starts so the opened licenses
                            // screen shows it.
                            OssLicensesMenuActivity.setActivityTitle(licenseScreenTitle)
                            context.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
                        }
                        else -> navController.navigate(TermsRoute.TermsDetailsRoute.id.replace("{$TERM_ITEM_NAME_ARG}", item.name))
                    }
                }

                TermsOverviewScreen(
                    termItems = termItems,
                    appInfo = appInfo,
                    onItemClick = onItemClick,
                    onCloseClick = onClose,
                )
            }

            composable(
                TermsRoute.TermsDetailsRoute,
                listOf(
                    navArgument(name = TERM_ITEM_NAME_ARG) {
                        type = NavType.StringType
                    }
                )
            ) {
                // A missing argument falls back to an empty item name.
                termDetailsRoute(
                    onBackClick = { navController.popBackStack() },
                    onCloseClick = onClose,
                    termItemName = it.arguments?.getString(TERM_ITEM_NAME_ARG) ?: "",
                )
            }
        }
    )
}
