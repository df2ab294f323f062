package designsystem

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/** The app's switch: the Material 3 switch. */
@Composable
fun AppSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) = Switch(checked = checked, onCheckedChange = onCheckedChange)
