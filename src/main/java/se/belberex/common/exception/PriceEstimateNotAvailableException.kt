/*
 * Price estimate failure with the fixed message "Price estimate not available" and an error ID.
 */
package se.belberex.common.exception

class PriceEstimateNotAvailableException(errorId: String, cause: Throwable?) :
        PriceEstimateException(errorId, "Price estimate not available", cause)
