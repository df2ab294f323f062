package pages

/** The kinds of onboarding page; the activity acts on the page's type. */
enum class OnboardingPageType {
    LOCATION_PERMISSION,
}
