package pages

/** One page of the onboarding pager. */
data class OnboardingPage(val type: OnboardingPageType)
