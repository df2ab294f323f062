package app.taxi

/** How an address was chosen: not yet, by the map pin, or by text search. */
enum class InputMode {
    NONE,
    MAP,
    TEXT,
}
