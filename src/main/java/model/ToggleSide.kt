package model

/** Which side of a two-state toggle is selected. */
enum class ToggleSide { First, Second }
