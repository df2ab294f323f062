/*
 * Converts bookings between the app's entities and the remote booking API's request and response
 * shapes, and turns remote failures into booking-specific exceptions. Outgoing data goes through
 * Booking.toApiBooking. Incoming data goes through ApiBooking.toBooking, which calls private
 * helpers for the user, payment method, price, status, receipt status and company connection.
 * Errors come in through RemoteAccessException.toBookingError or toFetchBookingsError. A known API
 * error is looked up by its string errorId, and any other remote failure is wrapped in a generic
 * or connection exception. The functions keep no state, and the only side effect is logging an
 * errorId that has no mapping.
 */
package app.mapping

import api.request.ApiBookingRequest
import booking.status.AccountStatus
import booking.status.BookingStatus
import booking.status.BookingStatusInfo
import booking.status.OrderStatus
import booking.status.PriceType
import datetime.toApiDateTime
import datetime.toInstant
import java.util.Locale
import logging.Logger
import remote.entity.ApiBooking
import remote.entity.ApiBookingStatus
import remote.entity.ApiBookingType
import remote.entity.PaymentMethod2
import se.belberex.common.exception.BookingAccountNotFoundException
import se.belberex.common.exception.BookingAccountNumberRequired
import se.belberex.common.exception.BookingAddressOrTimeMismatchWithPriceEstimateException
import se.belberex.common.exception.BookingDestinationRequiredException
import se.belberex.common.exception.BookingException
import se.belberex.common.exception.BookingFixedPriceOrPriceTokenRequiredException
import se.belberex.common.exception.BookingFixedPriceRequiredException
import se.belberex.common.exception.BookingIncomparableVehicleOptionWithServiceType
import se.belberex.common.exception.BookingInsufficientConnection
import se.belberex.common.exception.BookingInvalidBookingDatetimeException
import se.belberex.common.exception.BookingInvalidDepartureAddressException
import se.belberex.common.exception.BookingInvalidDestinationAddressException
import se.belberex.common.exception.BookingInvalidExternalUserIdException
import se.belberex.common.exception.BookingInvalidPaymentMethodException
import se.belberex.common.exception.BookingInvalidPhoneNumberException
import se.belberex.common.exception.BookingInvalidPriceTokenException
import se.belberex.common.exception.BookingInvalidServiceTokenException
import se.belberex.common.exception.BookingInvalidServiceTypeEstimateException
import se.belberex.common.exception.BookingInvalidUserIdException
import se.belberex.common.exception.BookingMissingBookingRequestObjectException
import se.belberex.common.exception.BookingMissingInternalBookingObjectException
import se.belberex.common.exception.BookingNoTaxiAvailableException
import se.belberex.common.exception.BookingNotAllowedIntermediateStopException
import se.belberex.common.exception.BookingOriginSameAsDestinationException
import se.belberex.common.exception.BookingOverloadedException
import se.belberex.common.exception.BookingPasswordIsNotStoredException
import se.belberex.common.exception.BookingPaymentFailedException
import se.belberex.common.exception.BookingReferenceRequiredException
import se.belberex.common.exception.BookingUnmatchedAccountNumberException
import se.belberex.common.exception.FetchBookingsException
import se.belberex.common.exception.KnownApiException
import se.belberex.common.exception.PaymentServiceException
import se.belberex.common.exception.RemoteAccessException
import se.belberex.common.exception.UnknownRemoteAccessException
import se.belberex.data.api.entity.ApiBookingFilter
import se.belberex.data.api.entity.ApiCompanyDetails
import se.belberex.data.api.entity.ApiRating
import se.belberex.data.api.entity.ApiTraveler
import se.belberex.entity.Booking
import se.belberex.entity.CompanyConnection
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Price
import se.belberex.entity.Rating
import se.belberex.entity.TSABAccount
import se.belberex.entity.User
import util2.isAirport

/**
 * Builds the outgoing request from a Booking. passengerName and passengerPhone must be set,
 * because the !! throws a NullPointerException if either is null. Flight info is attached only to
 * an endpoint whose address counts as an airport, so it can land on the origin, the destination,
 * both or neither. The booking message is sent twice, as the origin comment and as the general
 * comment. dropOffTimeStamp, sharedRide and discountCode are always null.
 */
fun Booking.toApiBooking(): ApiBookingRequest {
    // locale is the default Locale's three-letter ISO 639 language code, for example "swe" for a
    // Swedish locale, so it follows the device setting and not anything stored on the booking.
    return ApiBookingRequest(
        pickUpTimeStamp = dateTime?.toApiDateTime(),
        dropOffTimeStamp = null,
        originLocation = pickupAddress.addressToBookingRequestLocation(
            flightInfo = if (pickupAddress.isAirport()) flightInfo else null,
            comment = message,
        ),
        destinationLocation = destinationAddress?.addressToBookingRequestLocation(
            flightInfo = if (destinationAddress.isAirport()) flightInfo else null,
        ),
        intermediateStopLocations = intermediateStops.map { it.addressToBookingRequestLocation() },
        traveler = ApiTraveler(
            name = passengerName!!,
            phoneNumber = passengerPhone!!
        ),
        generalComment = message,
        invoiceReference = reference,
        locale = Locale.getDefault().isO3Language,

        userId = user.userId,
        companyId = companyConnection?.id,

        serviceType = carType.toApiCarType(),
        vehicleOptions = extras.toApiExtras(carType),

        paymentMethod = paymentMethod.toPaymentMethodCategory(),
        accountInfo = paymentMethod.toTsabAccountInfo(),
        priceToken = price?.token,
        sharedRide = null,
        discountCode = null,

        serviceToken = serviceToken,
        voucherCodes = voucherCodes,
    )
}

/**
 * The when has no else branch, so adding a BookingView value means adding a branch here before the
 * code compiles again.
 */
fun Booking.BookingView.toApiBookingFilter() = when (this) {
    Booking.BookingView.Active -> ApiBookingFilter.Active
    Booking.BookingView.History -> ApiBookingFilter.History
}

/**
 * Builds the app's Booking from a server response. It throws if the response has no userId (from
 * toUser), or if it uses an account payment kind without an account object (from toPaymentMethod).
 * isPrebook is true only for PRE_BOOKING. Extras that cannot be mapped are dropped, and missing
 * vehicle options give an empty list. Flight info is taken from the origin first and from the
 * destination only when the origin has none. Missing intermediate stops give an empty mutable
 * list. refundStatus and discount are always null.
 */
fun ApiBooking.toBooking() = Booking(
    jobId = id,
    passengerName = traveler.name,
    passengerPhone = traveler.phoneNumber,
    user = toUser(),
    orderToken = externalBookingId,
    paymentMethod = toPaymentMethod(),
    dateTime = pickUpTimeStamp?.toInstant(),
    pickupAddress = originLocation.bookingLocationToAddress(),
    destinationAddress = destinationLocation?.bookingLocationToAddress(),
    isPrebook = bookingType == ApiBookingType.PRE_BOOKING,
    carType = serviceType.toCarType(vehicleOptions),
    extras = vehicleOptions?.mapNotNull { it.toExtra() } ?: emptyList(),
    status = bookingStatus.toBookingStatus(),
    eta = bookingStatus.eta?.toInstant(),
    vehicleNumber = bookingStatus.vehicleId.toString(),
    refundStatus = null,
    price = toPrice(),
    flightInfo = (originLocation.flightInfo ?: destinationLocation?.flightInfo)?.toFlightInfo(),
    message = generalComment,
    reference = invoiceReference,
    discount = null,
    rating = rating?.toRating(),
    receiptStatus = receiptStatus?.toReceiptStatus(),
    vehiclePlate = bookingStatus.vehiclePlate,
    intermediateStops = intermediateStopLocations?.map { it.bookingLocationToAddress() }.orEmpty().toMutableList(),
    companyConnection = company?.toCompanyConnection(),
)

/**
 * Matches errorId against exact, case-sensitive strings. PRICE_NOT_FOUND_FOR_TOKEN and
 * INVALID_PRICE_TOKEN both give the same price-token exception. Only the service-token case also
 * passes the exception's message on. Every branch keeps this exception as its argument.
 */
fun KnownApiException.toBookingException(): BookingException = when (errorId) {
    "ACCOUNT_NOT_FOUND" -> BookingAccountNotFoundException(this)
    "ACCOUNT_NUMBER_REQUIRED" -> BookingAccountNumberRequired(this)
    "DESTINATION_REQUIRED" -> BookingDestinationRequiredException(this)
    "FIXED_PRICE_OR_PRICE_TOKEN_REQUIRED" -> BookingFixedPriceOrPriceTokenRequiredException(this)
    "FIXED_PRICE_REQUIRED" -> BookingFixedPriceRequiredException(this)
    "INCOMPARABLE_VEHICLE_OPTION_WITH_SERVICE_TYPE" -> BookingIncomparableVehicleOptionWithServiceType(
        this
    )

    "INVALID_BOOKING_DATETIME" -> BookingInvalidBookingDatetimeException(this)
    "INVALID_DEPARTURE_ADDRESS" -> BookingInvalidDepartureAddressException(this)
    "INVALID_DESTINATION_ADDRESS" -> BookingInvalidDestinationAddressException(this)
    "INVALID_EXTERNAL_USER_ID" -> BookingInvalidExternalUserIdException(this)
    "INVALID_PAYMENT_METHOD" -> BookingInvalidPaymentMethodException(this)
    "INVALID_PHONE_NUMBER" -> BookingInvalidPhoneNumberException(this)
    "PRICE_NOT_FOUND_FOR_TOKEN", "INVALID_PRICE_TOKEN" -> BookingInvalidPriceTokenException(this)

    "INVALID_SERVICE_TOKEN_SERVICE" -> BookingInvalidServiceTokenException(
        this,
        message = message
    )

    "INVALID_SERVICE_TYPE_ESTIMATE" -> BookingInvalidServiceTypeEstimateException(this)
    "INVALID_USER_ID" -> BookingInvalidUserIdException(this)
    "MISSING_BOOKING_REQUEST_OBJECT" -> BookingMissingBookingRequestObjectException(this)
    "MISSING_INTERNAL_BOOKING_OBJECT" -> BookingMissingInternalBookingObjectException(this)
    "NO_TAXI_AVAILABLE" -> BookingNoTaxiAvailableException(this)
    "NOT_ALLOWED_INTERMEDIATE_STOP" -> BookingNotAllowedIntermediateStopException(this)
    "OVERLOADED" -> BookingOverloadedException(this)
    "ORIGIN_SAME_AS_DESTINATION" -> BookingOriginSameAsDestinationException(this)
    "PASSWORD_IS_NOT_STORED" -> BookingPasswordIsNotStoredException(this)
    "REFERENCE_REQUIRED" -> BookingReferenceRequiredException(this)
    "UNMATCHED_ACCOUNT_NUMBER" -> BookingUnmatchedAccountNumberException(this)
    "BOOKING_ADDRESS_OR_TIME_MISMATCH_WITH_PRICE_ESTIMATE" -> BookingAddressOrTimeMismatchWithPriceEstimateException(
        this
    )

    else -> {
        // An id with no mapping still gives a BookingException, so callers can handle it like the
        // others. The raw id is logged because the generic type no longer tells it apart.
        Logger.log("Unhandled errorId: $errorId")
        BookingException(this)
    }
}

/**
 * KnownApiException is tested first so its errorId goes through the table above. An
 * UnknownRemoteAccessException is reported as an insufficient connection, and only its cause is
 * passed on, not the exception itself. Any other RemoteAccessException is wrapped whole.
 */
fun RemoteAccessException.toBookingError(): BookingException = when (this) {
    is KnownApiException -> toBookingException()
    is UnknownRemoteAccessException -> BookingInsufficientConnection(cause)
    else -> BookingException(this)
}

/**
 * Only the payment exception's cause is handed on, so the PaymentServiceException itself is not in
 * the new exception's cause chain.
 */
fun PaymentServiceException.toPaymentFailedException(): BookingPaymentFailedException =
    BookingPaymentFailedException(cause)

/**
 * The when covers every status code. It is shared by toBooking and toBookingStatusEntry, so both
 * report the same statuses. Several names differ between the two sides: Prepared becomes
 * REQUESTED, Failed becomes PAYMENT_FAILED, EnRoute becomes IN_CAR and Cancelled becomes CANCELED.
 */
private fun ApiBookingStatus.toBookingStatus(): BookingStatus = when (status) {
    ApiBookingStatus.ApiBookingStatusCode.NoStatus -> BookingStatus.NO_STATUS
    ApiBookingStatus.ApiBookingStatusCode.Prepared -> BookingStatus.REQUESTED
    ApiBookingStatus.ApiBookingStatusCode.New -> BookingStatus.NEW
    ApiBookingStatus.ApiBookingStatusCode.Confirmed -> BookingStatus.CONFIRMED
    ApiBookingStatus.ApiBookingStatusCode.ConfirmedWithChanges -> BookingStatus.CONFIRMED_WITH_CHANGES
    ApiBookingStatus.ApiBookingStatusCode.Rejected -> BookingStatus.REJECTED
    ApiBookingStatus.ApiBookingStatusCode.Expired -> BookingStatus.EXPIRED
    ApiBookingStatus.ApiBookingStatusCode.Failed -> BookingStatus.PAYMENT_FAILED
    ApiBookingStatus.ApiBookingStatusCode.CancellationRequested -> BookingStatus.CANCELLATION_REQUESTED
    ApiBookingStatus.ApiBookingStatusCode.Cancelled -> BookingStatus.CANCELED
    ApiBookingStatus.ApiBookingStatusCode.CancellationAcceptedWithConsequence -> BookingStatus.CANCELED_WITH_CONSEQUENCE
    ApiBookingStatus.ApiBookingStatusCode.CancellationRejected -> BookingStatus.CANCELLATION_REJECTED
    ApiBookingStatus.ApiBookingStatusCode.Dispatched -> BookingStatus.DISPATCHED
    ApiBookingStatus.ApiBookingStatusCode.AtPickup -> BookingStatus.AT_PICKUP
    ApiBookingStatus.ApiBookingStatusCode.EnRoute -> BookingStatus.IN_CAR
    ApiBookingStatus.ApiBookingStatusCode.Done -> BookingStatus.DONE
    ApiBookingStatus.ApiBookingStatusCode.Terminated -> BookingStatus.TERMINATED
    ApiBookingStatus.ApiBookingStatusCode.TerminatedNoShow -> BookingStatus.TERMINATED_NO_SHOW
    ApiBookingStatus.ApiBookingStatusCode.Annulled -> BookingStatus.ANNULLED
}

/**
 * Builds a status entry from the status object alone, without a full booking. lastUpdated is
 * converted with no null check, while eta stays null when the server sends none. Unlike toBooking,
 * vehicleId is passed as it is and not turned into a string.
 */
fun ApiBookingStatus.toBookingStatusEntry(): BookingStatusInfo =
    BookingStatusInfo(
        lastUpdated = lastUpdated.toInstant(),
        statusCode = toBookingStatus(),
        vehicleId = vehicleId,
        eta = eta?.toInstant(),
        vehiclePlate = vehiclePlate,
    )

/**
 * requireReference is always false for connections built from booking data.
 */
private fun ApiCompanyDetails.toCompanyConnection(): CompanyConnection = CompanyConnection(
    id = id,
    name = name,
    userCompanyEmail = email,
    requireReference = false,
)

/**
 * Both user-id error codes collapse into one exception with the fixed message "Invalid user id".
 * Every other code keeps only the wrapped exception.
 */
fun KnownApiException.toFetchBookingsException(): FetchBookingsException = when (errorId) {
    "INVALID_USER_ID", "INVALID_EXTERNAL_USER_ID" -> FetchBookingsException(
        this,
        "Invalid user id"
    )

    else -> FetchBookingsException(this)
}

/**
 * Unlike toBookingError, connection failures are not singled out here. Every non-API error becomes
 * a plain FetchBookingsException.
 */
fun RemoteAccessException.toFetchBookingsError(): FetchBookingsException = when (this) {
    is KnownApiException -> toFetchBookingsException()
    else -> FetchBookingsException(this)
}

/**
 * A missing shouldShowRatingOption defaults to true, so the rating option is offered unless the
 * server turns it off. A missing comment becomes an empty string, and the driver and car ratings
 * are passed through unchanged.
 */
fun ApiRating.toRating(): Rating = Rating(
    shouldShowRatingOption = shouldShowRatingOption ?: true,
    driverRating = driverRating,
    carRating = carRating,
    comment = comment ?: "",
)

/**
 * The when covers every receipt status. NO_RECEIPT becomes UnhandledPaymentStatus, and
 * NO_RECEIPT_LOST_BOM becomes the general Unavailable.
 */
private fun ApiBooking.ReceiptStatus.toReceiptStatus(): OrderStatus = when (this) {
    ApiBooking.ReceiptStatus.AVAILABLE -> OrderStatus.Available
    ApiBooking.ReceiptStatus.PENDING -> OrderStatus.PendingPayment
    ApiBooking.ReceiptStatus.NO_RECEIPT -> OrderStatus.UnhandledPaymentStatus
    ApiBooking.ReceiptStatus.NO_RECEIPT_CANCELLED_ORDER -> OrderStatus.CanceledBooking
    ApiBooking.ReceiptStatus.NO_RECEIPT_FAILED_ORDER -> OrderStatus.PaymentFailed
    ApiBooking.ReceiptStatus.NO_RECEIPT_TOO_OLD_ORDER -> OrderStatus.OrderTooOld
    ApiBooking.ReceiptStatus.NO_RECEIPT_LOST_BOM -> OrderStatus.Unavailable
    ApiBooking.ReceiptStatus.NO_RECEIPT_REFUNDED_ORDER -> OrderStatus.NoReceiptRefundedOrder
}

/**
 * A booking with no price, or a price with no priceType, counts as metered.
 */
fun Booking.getPriceType(): PriceType = price?.priceType ?: PriceType.Meter

/**
 * Both account kinds require the account object, and the !! throws if the server omits it.
 * The account number fills both accountId and number. The account name fills both name and label. The
 * status is always Valid here.
 */
private fun ApiBooking.toPaymentMethod(): PaymentMethod = when (paymentMethod) {
    PaymentMethod2.TSABAccount,
    PaymentMethod2.TravelClearingAccount -> {
        val accountInfo = account!!
        TSABAccount(
            accountId = accountInfo.number,
            userId = userId,
            type = accountInfo.type.toAccountType(),
            name = accountInfo.name,
            label = accountInfo.name,
            number = accountInfo.number,
            reference = invoiceReference,
            status = AccountStatus.Valid,
        )
    }

    // The card is known only by its masked number.
    PaymentMethod2.CreditCard -> PaymentCard(
        externalId = null,
        status = AccountStatus.Valid,
        maskedAccount = paymentStatus?.accountNumber,
    )

    // no payment method or any other kind is paid in the car
    else -> PayInCar
}

/**
 * Returns null when the booking has no price. Components that cannot be mapped are dropped. A
 * missing discount list stays null, while a missing discount amount becomes 0.0. totalWithFees is
 * the booking's totalDebitAmount, not from the price info.
 */
private fun ApiBooking.toPrice(): Price? = price?.let { pInfo ->
    val priceComponents = pInfo.priceComponents.mapNotNull { it.toPriceComponent() }
    val discountComponents =
        pInfo.discountComponents?.mapNotNull { it.toDiscountComponent() }
    // total comes from finalPrice, and fullPrice and vat are copied separately, so the discount is
    // not subtracted again here.
    Price(
        priceType = pInfo.priceType.toPriceKind(),
        priceComponents = priceComponents,
        discountComponents = discountComponents,
        total = pInfo.finalPrice,
        vat = pInfo.vat,
        fullPrice = pInfo.fullPrice,
        totalWithFees = totalDebitAmount,
        discount = pInfo.discount ?: 0.0,
    )
}

/**
 * Only the parts of a user that the booking response carries are filled in. email is always empty,
 * and firstName holds the traveler's full name as sent. A missing userId throws
 * IllegalStateException("Missing userId") and stops the whole toBooking call.
 */
private fun ApiBooking.toUser(): User = User(
    userId = userId ?: error("Missing userId"),
    email = "",
    firstName = traveler.name,
    phoneNumber = traveler.phoneNumber,
)
