package analytics

/** The services an event can be sent to. */
enum class AnalyticsProvider {
    Firebase,
    Facebook,
    Crashlytics,
}
