package app.booking4

import analytics.Analytics
import analytics.AnalyticsEvent
import dto.PriceEstimateDto
import java.time.Instant
import kotlinx.datetime.toKotlinInstant
import mapping.addressToEstimateLocation
import mapping.toApiCarType
import mapping.toPriceEstimate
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
        options: List<String>? = null,
        priceToken: String? = null
    ): Result<PriceEstimate> {
        val apiResult = runCatching {
            // Origin and destination are sent without nearbyLocationIdLite, while intermediate
            // stops keep theirs.
            val fromLocation = origin.addressToEstimateLocation().copy(
                nearbyLocationIdLite = null
            )

            val destinationLocation = destination.addressToEstimateLocation().copy(
                nearbyLocationIdLite = null
            )

            val stopLocations = intermediateStops.map(Address::addressToEstimateLocation)
            // Each API car type is sent only once
            val apiCarTypes = carTypes.map(CarType::toApiCarType).toSet().toList()

            priceApiSource.getEstimatedPrice(
                from = fromLocation,
                destination = destinationLocation,
                intermediateStops = stopLocations,
                carTypes = apiCarTypes,
                pickUpTime = pickUpTime?.toKotlinInstant(),
                options = options,
                priceToken = priceToken
            )
        }
        // The estimate event is logged whenever the API call succeeds, before the response is
        // mapped.
        if (apiResult.isSuccess) {
            analytics.log(AnalyticsEvent.PriceEstimateEvent)
        }

        return apiResult
            .map(PriceEstimateDto::toPriceEstimate)
            .recoverCatching {
                // when takes the first matching branch, so narrower exception types must stay
                // above ApiException.
                when (it) {
                    is NotFoundException -> {
                        // The logged exception is its own instance but has the same errorId and
                        // cause as the one thrown.
                        analytics.log(
                            AnalyticsEvent.ExceptionEvent(
                                PriceEstimateNotAvailableException(
                                    apiErrorId = it.errorId,
                                    cause = it
                                )
                            )
                        )
                        throw PriceEstimateNotAvailableException(
                            apiErrorId = it.errorId,
                            cause = it
                        )
                    }

                    is KnownApiException -> {
                        analytics.log(
                            AnalyticsEvent.ExceptionEvent(
                                PriceEstimateException(
                                    apiErrorId = it.errorId,
                                    description = it.message,
                                    cause = it
                                )
                            )
                        )
                        throw PriceEstimateException(
                            apiErrorId = it.errorId,
                            description = it.message,
                            cause = it
                        )
                    }

                    is ApiException -> {
                        // Other API failures are logged by status code only and rethrown
                        // unchanged. Non-API failures are rethrown without logging.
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
