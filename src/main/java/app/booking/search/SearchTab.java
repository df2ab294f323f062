/*
 * Three tab constants whose ordinals follow declaration order: SearchResult 0, History 1, Nearby
 * 2.
 */
package app.booking.search;

public enum SearchTab {
    SearchResult,
    History,
    Nearby
}
