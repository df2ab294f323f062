/*
 * Shows the about screen, with a title that includes the platform release and a summary that
 * includes the app's version name. Four labels open, in order, the open-source licenses list and
 * the general, payment and privacy terms pages. The layout is inflated in onCreateView, and the
 * binding is read only from onViewCreated onward. The footer's navigation pops the back stack. A
 * scroll listener toggles the activated state of an included view.
 */
package app.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.transition.TransitionInflater
import viewbinding.viewBinding
import config.AppInfo
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.belberex.R
import se.belberex.activities.TermsActivity
import se.belberex.databinding.FragmentAboutBinding

@AndroidEntryPoint
class AboutFragment : BaseInfoFragment() {

    /**
     * Hilt sets this before the view is created; onViewCreated reads versionName from it.
     */
    @Inject
    lateinit var appInfo: AppInfo

    private val binding by viewBinding(FragmentAboutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide transition used when this fragment enters.
        val inflater = TransitionInflater.from(requireContext())
        enterTransition = inflater.inflateTransition(R.transition.slide_next_right)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAboutBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includedFooter.root.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // The licenses screen title is set before any label can launch that activity.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.licensePageTitle))
        binding.labelOne.setOnClickListener {
            startActivity(Intent(requireActivity(), OssLicensesMenuActivity::class.java))
        }
        binding.labelTwo.setOnClickListener {
            startActivity(TermsActivity.createGeneralIntent(requireActivity()))
        }
        binding.labelThree.setOnClickListener {
            startActivity(TermsActivity.createPaymentIntent(requireActivity()))
        }
        binding.labelFour.setOnClickListener {
            startActivity(TermsActivity.createPrivacyPolicyIntent(requireActivity()))
        }
        binding.titleText.text = getString(R.string.about_app_title, Build.VERSION.RELEASE)
        binding.subtitleText.text = getString(R.string.about_app_summary, appInfo.versionName)
        // canScrollVertically(-1) checks upward scrolling, so the flag is false at the top and
        // also when the view is null.
        binding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { scrollView, _, _, _, _ ->
                // Activated while the content is scrolled away from the top
                val canScrollVertically = scrollView?.canScrollVertically(-1) ?: false
                binding.includedInfo.root.isActivated = canScrollVertically
            }
        )
    }

    companion object

}
