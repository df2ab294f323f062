package se.belberex.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.activity.ComponentActivity
import app.ui.binding.PagerBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import pages.OnboardingAdapter
import pages.OnboardingPage
import pages.OnboardingPageType
import app.location.PermissionHelper
import app.location.isFineLocationGranted
import app.booking4.UserDataRepository

/**
 * Onboarding flow shown in a pager. It finishes once the location permission
 * step has been handled or skipped.
 */
class OnboardingActivity : OnboardingBaseActivity(), PermissionHelper.PermissionHost {

    /**
     * Takes the calling [Context] and returns a new intent for launching the onboarding.
     */
    companion object Launcher {

        private const val KEY_INITIATED_LOCATION_ACTIVATION = "se.belberex.onboarding.InitiatedLocationActivation"

        fun createIntent(context: Context): Intent {
            return Intent(context, OnboardingActivity::class.java)
        }
    }

    /**
     * Read only inside completeOnboarding's coroutine; as a lateinit property, reading it before
     * injection throws.
     */
    @Inject
    lateinit var userDataRepository: UserDataRepository

    private lateinit var binding: PagerBinding

    private val permissionLauncher = PermissionHelper(this)

    private var pages: List<OnboardingPage> = emptyList()
    private var initiatedLocationActivation = false

    override val activity: ComponentActivity get() = this
    override val fragment: Fragment? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the location permission is already granted, onboarding needs no further action.
        if (this.isFineLocationGranted()) {
            // There is no return: onCreate still inflates the pager and loads pages, and finish()
            // runs later from the launched coroutine.
            completeOnboarding()
        }

        binding = PagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Restore whether we started the location permission request before the
        // activity was recreated, so that the permission callbacks know it was our request.
        if (savedInstanceState != null) {
            initiatedLocationActivation = savedInstanceState.getBoolean(KEY_INITIATED_LOCATION_ACTIVATION)
        }

        lifecycleScope.launch {
            // Until this assignment pages is empty, so a button callback then finds no page and
            // completes the onboarding.
            pages = loadPages()

            val adapter = OnboardingAdapter(
                onPrimaryAction = ::onPrimaryButtonClicked,
                onSecondaryAction = ::onSecondaryButtonClicked
            )
            adapter.submitList(pages)
            binding.pager.adapter = adapter
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_INITIATED_LOCATION_ACTIVATION, initiatedLocationActivation)
    }

    override fun onPermissionGranted() {

        // Accept the granted permission for the onboarding process only if we were the initiators.
        if (initiatedLocationActivation)
            completeOnboarding()
    }

    override fun onPermissionDenied() {

        // Reject the denied permission for the onboarding process only if we were the initiators.
        if (initiatedLocationActivation)
            completeOnboarding()
    }

    private fun requestLocationPermission() {

        // If the permission is not granted, use the permission helper to ask for it.
        if (!this.isFineLocationGranted()) {
            // Set before the request so the callback sees it, even after recreation, since
            // onSaveInstanceState keeps it.
            initiatedLocationActivation = true
            permissionLauncher.checkAndRequestPermission()
        } else {
            completeOnboarding()
        }
    }

    private fun completeOnboarding() {
        // setResult and finish run only after the repository call returns; if lifecycleScope is
        // cancelled first, neither happens here.
        lifecycleScope.launch {

            // Mark the onboarding as complete.
            userDataRepository.completeOnboarding()

            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Tells adapter which pages to load.
     */
    private suspend fun loadPages(): List<OnboardingPage> = listOf(
        OnboardingPage(OnboardingPageType.LOCATION_PERMISSION)
    )

    private fun onPrimaryButtonClicked(index: Int) {

        val currentPage = pages.getOrNull(index)
        val currentType = currentPage?.type
        // With the single location page, index 0 gives hasNext = 1 < 1 = false. With pages still
        // empty, currentType is null and the else branch completes.
        val hasNext = index + 1 < pages.size

        // The page type is checked before hasNext, so the location page always requests permission
        // rather than advancing.
        when {
            // Location page primary action: request location permission
            currentType == OnboardingPageType.LOCATION_PERMISSION -> requestLocationPermission()

            // Generic onboarding page primary action: advance to the next pager page
            hasNext -> binding.pager.setCurrentItem(index + 1, true)

            // Last page: finish the onboarding
            else -> {
                completeOnboarding()
            }
        }
    }

    private fun onSecondaryButtonClicked(index: Int) {

        val currentPage = pages.getOrNull(index)

        // Location page secondary action: skip location permission
        if (currentPage?.type == OnboardingPageType.LOCATION_PERMISSION) {
            // Skipping never sets initiatedLocationActivation, so later permission callbacks are
            // ignored.
            completeOnboarding()
        }
    }

}
