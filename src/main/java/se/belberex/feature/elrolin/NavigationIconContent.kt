package se.belberex.feature.elrolin

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class NavigationIconContent (
    private val onClick: () -> Unit
) {
    @Composable
    fun content() {
        // The icon comes from ElroLinRouteComposables; this class only supplies the click
        // action.
        IconButton(
                onClick = onClick,
                content = ElroLinRouteComposables.iconLambda
            )
    }
}
