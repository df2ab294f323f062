/*
 * Requests a price estimate from the price API and returns the outcome as a Result<PriceEstimate>.
 * Addresses are converted to estimate locations and car types to API car types, and the pickup
 * time is converted only when one is given. Failures while building the request or calling the API
 * are captured by runCatching. A successful response logs a price-estimate analytics event before
 * it is mapped. Known failures are translated into domain exceptions and logged, and all other
 * failures are passed through unchanged.
 */
package app.booking4

import analytics.Analytics
import analytics.AnalyticsEvent
import api.response.ApiPriceEstimateResponse
import app.mapping.addressToEstimateLocation
import app.mapping.toApiCarType
import app.mapping.toPriceEstimate
import datetime.toApiDateTime
import java.time.Instant
import se.belberex.common.exception.ApiException
import se.belberex.common.exception.KnownApiException
import se.belberex.common.exception.NotFoundException
import se.belberex.common.exception.PriceEstimateException
import se.belberex.common.exception.PriceEstimateNotAvailableException
import se.belberex.data.api.PriceApiSource
import se.belberex.entity.Address
import se.belberex.entity.CarType
import se.belberex.entity.PriceEstimate

class PriceEstimateService(
    private val priceApiSource: PriceApiSource,
    private val analytics: Analytics
) {

    suspend fun estimatePrice(
        origin: Address,
        destination: Address,
        intermediateStops: List<Address>,
        pickUpTime: Instant? = null,
        carTypes: List<CarType> = listOf(CarType.Taxi, CarType.Large, CarType.StationWagon, CarType.Business),
        vouchers: List<String>? = null,
        companyConnectionId: String? = null
    ): Result<PriceEstimate> {
        // Because the address conversions are inside runCatching, an exception they throw becomes
        // a failed Result rather than escaping.
        val apiResult = runCatching {
            val fromLocation = origin.addressToEstimateLocation()

            val destinationLocation = destination.addressToEstimateLocation()

            val stopLocations = intermediateStops.map(Address::addressToEstimateLocation)
            // Each API car type is sent only once
            val apiCarTypes = carTypes.map(CarType::toApiCarType).toSet().toList()

            priceApiSource.getEstimatedPrice(
                pickupAddress = fromLocation,
                dropoffAddress = destinationLocation,
                intermediateStops = stopLocations,
                serviceTypes = apiCarTypes,
                pickupTime = pickUpTime?.toApiDateTime(),
                voucherCodes = vouchers,
                companyId = companyConnectionId
            )
        }
        // The success event is logged for the raw API response, before toPriceEstimate runs.
        if (apiResult.isSuccess) {
            analytics.log(AnalyticsEvent.PriceEstimateEvent)
        }

        // recoverCatching never produces a value here, because every branch throws. The thrown
        // exception becomes the new failure, so callers receive either a PriceEstimate or the
        // translated exception.
        return apiResult
            .map(ApiPriceEstimateResponse::toPriceEstimate)
            .recoverCatching {
                // NotFoundException is checked first, so it always takes the not-available path
                // even if it also matches a later branch.
                when (it) {
                    is NotFoundException -> {
                        // The logged exception is a separate instance from the one thrown, built
                        // with the same errorId and cause.
                        analytics.log(
                            AnalyticsEvent.ExceptionEvent(
                                PriceEstimateNotAvailableException(
                                    errorId = it.errorId,
                                    cause = it
                                )
                            )
                        )
                        throw PriceEstimateNotAvailableException(
                            errorId = it.errorId,
                            cause = it
                        )
                    }

                    is KnownApiException -> {
                        analytics.log(
                            AnalyticsEvent.ExceptionEvent(
                                PriceEstimateException(
                                    errorId = it.errorId,
                                    message = it.message,
                                    cause = it
                                )
                            )
                        )
                        throw PriceEstimateException(
                            errorId = it.errorId,
                            message = it.message,
                            cause = it
                        )
                    }

                    is ApiException -> {
                        // Other API errors are reported only by their status code. The original
                        // exception is rethrown, so the returned failure still holds it.
                        analytics.log(
                            AnalyticsEvent.ErrorEvent.ApiError("Status code: ${it.statusCode}")
                        )

                        throw it
                    }
                    else -> throw it
                }
            }
    }
}
