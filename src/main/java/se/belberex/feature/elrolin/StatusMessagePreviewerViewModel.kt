package se.belberex.feature.elrolin

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import ui.VersionUtils

internal class StatusMessagePreviewerViewModel() : ViewModel() {
    /**
     * Seeded with the VersionUtils object itself, so the flow's value type is VersionUtils.
     */
    private val state = MutableStateFlow(
        VersionUtils
    )
}
