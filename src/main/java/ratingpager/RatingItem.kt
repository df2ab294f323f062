package ratingpager

/** One page of the rating pager. */
data class RatingItem(val target: RatingTarget)
