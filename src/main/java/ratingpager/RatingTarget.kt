package ratingpager

/** What a page of the rating pager rates. */
enum class RatingTarget { DRIVER, CAR }
