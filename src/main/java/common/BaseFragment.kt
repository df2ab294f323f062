package common

import androidx.fragment.app.k_2
import app.res2.LayoutResources

abstract class BaseFragment : k_2() {

    /**
     * Every subclass returns LayoutResources.theme from c2 unless it overrides it again.
     */
    override fun c2() = LayoutResources.theme
}
