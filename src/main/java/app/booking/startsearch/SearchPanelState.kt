package app.booking.startsearch

/** Whether the two-field search panel is collapsed over the map or expanded to show suggestions. */
enum class SearchPanelState {
    Collapsed,
    Expanded
}
