package common

import androidx.fragment.app.DialogFragment
import app.res2.LayoutResources

abstract class BaseFragment : DialogFragment() {

    /**
     * Every subclass returns LayoutResources.theme from getTheme unless it overrides it again.
     */
    override fun getTheme() = LayoutResources.theme
}
