package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppTheme

/** A card in the theme's card colours whose top corners are rounded (the bottom sheets of the search screens). */
@Composable
fun CardRoundedTop(modifier: Modifier = Modifier, elevation: CardElevation = CardDefaults.cardElevation(), content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = AppTheme.dimensions.cornerRadius, topEnd = AppTheme.dimensions.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground, contentColor = AppTheme.colors.cardContent),
        elevation = elevation,
        content = content
    )
}
