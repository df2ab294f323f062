package ui.theme

import Q.MaterialTheme
import app.theme2.AppColorScheme
import app.theme2.ColorRole
import app.theme2.LocalColorRole
import runtime.Composable
import runtime.CompositionLocalProvider

@Composable
fun EngineeringTheme(
    content: @Composable () -> Unit
)  {
    CompositionLocalProvider(
        LocalColorRole provides ColorRole.Engineering,
        EngineeringThemeSingletons.contentLambda
    )
    // Caller content is composed only here, under the app color scheme and engineering typography.
    MaterialTheme(
        colorScheme = AppColorScheme,
        typography = EngineeringTypography,
        content = content
    )
}
