/*
 * Shows the contact screen: two rows dial the main and support numbers, and a third opens an email
 * draft to the support address. onCreateView inflates the layout, and onViewCreated then wires the
 * clicks. It also sets back navigation, which pops the back stack. A scroll listener activates the
 * info panel while the content is scrolled down from the top.
 */
package app.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import app.extensions.dialPhone
import viewbinding.viewBinding
import logging.AppLogger
import se.belberex.R
import se.belberex.databinding.FragmentContactBinding

class ContactFragment : Fragment() {

    private val binding by viewBinding(FragmentContactBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = TransitionInflater.from(requireContext())
        // Slide transition used when this fragment enters.
        enterTransition = inflater.inflateTransition(R.transition.slide_next_right)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContactBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionBar.root.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.detailsLayout.setOnClickListener {
            dialPhone(getString(R.string.phone_number_main))
        }
        binding.summaryLayout.setOnClickListener {
            dialPhone(getString(R.string.phone_number_support))
        }
        binding.bottomLayout.setOnClickListener { sendEmail() }
        // canScrollVertically(-1) checks upward scrolling, so the panel is inactive at the top and
        // when the view is null.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { scrollView, _, _, _, _ ->
                // Activated while the content is scrolled away from the top
                val canScrollVertically = scrollView?.canScrollVertically(-1) ?: false
                binding.infoPanel.root.isActivated = canScrollVertically
            }
        )
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits matches to email apps; the recipient goes in
     * EXTRA_EMAIL as an array.
     */
    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
        }
        // If no app can handle the intent, the exception is logged and the click does nothing
        // else.
        try {
            // Assigning flags replaces any flags already on the intent with
            // FLAG_ACTIVITY_SINGLE_TOP alone.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.e(e, "Mail activity not found")
        }
    }

    companion object

}
