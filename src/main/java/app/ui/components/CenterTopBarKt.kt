/*
 * Material 3 centre-aligned top bar built from its arguments. A null title shows an empty label,
 * the leading slot shows a back arrow or a close icon, and onCancel adds a trailing close icon.
 * The bar background comes from the theme.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.theme2.AppTheme

/**
 * The centre-aligned bar is experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenterTopBar(
    title: String? = null,
    actions: TopBarActions = TopBarActions()
) {
    CenterAlignedTopAppBar(
        title = {
            TSLabel(text = title ?: "")
        },
        navigationIcon = {
            when {
                // Back takes precedence: with both onBack and onClose set only the arrow shows,
                // and with neither set the slot stays empty.
                actions.onBack != null -> IconButton(onClick = actions.onBack) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
                actions.onClose != null -> IconButton(onClick = actions.onClose) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        },
        actions = {
            if (actions.onCancel != null) IconButton(onClick = actions.onCancel) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = AppTheme.colors.background
        ),
    )
}
