/*
 * Hosts the communication settings screen in a fragment. It sets an enter transition, pops itself
 * off the parent back stack on a back press, and builds a Compose view that wraps
 * CommunicationScreen in the app theme.
 */
package ixmetor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.transition.TransitionInflater
import app.di2.HiltFragment
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import se.belberex.R

internal class IxmeTorFragment : HiltFragment() {

    companion object {
        fun newInstance() = IxmeTorFragment()
    }

    override fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transition is in place before the fragment is shown.
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.communication_settings_enter)

        // Pops this screen once, then stops intercepting back presses.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
            remove()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelbeRexTheme {
                    // The top bar back button pops the stack directly; the dispatcher callback is
                    // tied to this fragment and goes away when it is destroyed.
                    CommunicationScreen(
                        onBack = { parentFragmentManager.popBackStack() },
                    )
                }
            }
        }
    }
}
