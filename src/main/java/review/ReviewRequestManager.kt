package review

import analytics.Analytics
import config.AppInfo
import feature.FeatureMatcher

/** The main screen's holder for in-app review requests (the Play review flow itself is Activity.requestReview). */
class ReviewRequestManager(
    private val featureMatcher: FeatureMatcher,
    private val appInfo: AppInfo,
    private val analytics: Analytics,
)
