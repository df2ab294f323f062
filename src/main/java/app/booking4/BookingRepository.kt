/*
 * Keeps bookings in step between the remote booking and rating APIs and a local BookingCache,
 * which backs every observe method. Calls that place, prepare, fetch or refresh bookings write
 * their results into the cache, so cache observers see them. getBooking reads the cache first. The
 * lastRefresh and refreshing fields track the history refresh, and isRefreshDue reads them to
 * allow a refresh at most once per ten minutes. Receipts are downloaded as PDFs into the file
 * system's receipts directory and reused while fresh, and outgoing bookings get passenger details
 * filled in from UserRepository first.
 */
package app.booking4

import analytics.Analytics
import analytics.AnalyticsEvent
import android.net.Uri
import app.flow.mapItems
import config.AppInfo
import logging.Logger
import app.mapping.toApiBooking
import app.mapping.toApiBookingFilter
import app.mapping.toBooking
import app.mapping.toBookingError
import app.mapping.toBookingStatusEntry
import app.mapping.toFetchBookingsError
import booking.status.BookingStatus
import booking.status.BookingStatusInfo
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import se.belberex.common.exception.BookingReceiptException
import se.belberex.common.exception.NotFoundException
import se.belberex.common.exception.RemoteAccessException
import se.belberex.common.exception.SendConfirmationEmailException
import se.belberex.data.api.entity.request.ApiBookingStatusRequest
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.entity.Booking
import se.belberex.entity.Booking.BookingView
import se.belberex.entity.Rating
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource

class BookingRepository(
    private val appInfo: AppInfo,
    private val bookingApiSource: BookingApiSource,
    private val ratingApiSource: RatingApiSource,
    private val analytics: Analytics,
    fileProvider: TSFileSystem,
    private val userRepository: UserRepository
) {

    companion object
    private val fileSystem: TSFileSystem = fileProvider
    /**
     * Starting at the epoch makes the first isRefreshDue check true; only a successful
     * refreshBookings moves it forward, fetchBookings never does.
     */
    private var lastRefresh = Instant.ofEpochMilli(0)
    /**
     * True only while refreshBookings runs; its finally block clears it, so a failed refresh does
     * not keep isRefreshDue false.
     */
    private var refreshing = false

    private val bookingCache = BookingCache()

    suspend fun submitRating(bookingId: Long, carTraitId: String?, values: Rating) {
        // A non-numeric carTraitId makes toInt throw before any request is sent.
        val ratingResult = ratingApiSource.createRating(bookingId, values.carRating, values.driverRating, values.comment, carTraitId?.toInt())
        // The cache is updated only on success; a failure is logged and swallowed, so the caller
        // gets no signal either way.
        if(ratingResult.isSuccess)
            bookingCache.rateBooking(bookingId, values)
        ratingResult.exceptionOrNull()?.let { Logger.error(it) }
    }

    /**
     * A missing token is only reported, and the booking still goes out. Placing takes two round
     * trips: the API returns an id, then the full booking is fetched so the cache holds the
     * server's version, with address lastUsed stamped to now.
     */
    suspend fun placeBooking(booking: Booking, fcmToken: String?): Booking {
        if(fcmToken == null) {
            Logger.info("FCM token was null when placing booking")
            analytics.track(AnalyticsEvent.ErrorEvent.Message("fcmToken null in placeBooking()"))
        }

        val filledBooking = fillUserDetails(booking)
        val placedBooking = try {
            filledBooking
                .toApiBooking()
                .let { bookingApiSource.placeBooking(it, fcmToken) }
                .getOrThrow()
                .let { bookingId -> bookingApiSource.getBooking(bookingId).getOrThrow() }
                .toBooking()
                .let { stampAddresses(it) }
        } catch (e: RemoteAccessException) {
            // Only RemoteAccessException is mapped to a booking error; any other failure from
            // getOrThrow propagates unchanged and nothing is cached.
            throw e.toBookingError()
        }
        bookingCache.saveBooking(placedBooking)
        return placedBooking
    }

    val isRefreshDue: Boolean
        get() = !refreshing && lastRefresh.plus(10, ChronoUnit.MINUTES).isBefore(Instant.now())

    /**
     * Unlike placeBooking, the booking is not fetched back: the returned job id is copied onto the
     * locally filled booking, and addresses are not stamped.
     */
    suspend fun prepareBooking(booking: Booking, fcmToken: String?): Booking {
        if(fcmToken == null) {
            Logger.info("FCM token was null when preparing booking")
            analytics.track(AnalyticsEvent.ErrorEvent.Message("fcmToken null in prepareBooking()"))
        }

        val filledBooking = fillUserDetails(booking)
        val preparedBooking = try {
            filledBooking
                .toApiBooking()
                .let { bookingApiSource.prepareBooking(it, fcmToken) }
                .getOrThrow()
                .let { filledBooking.copy(jobId = it) }
        } catch (e: RemoteAccessException) {
            throw e.toBookingError()
        }
        bookingCache.saveBooking(preparedBooking)
        return preparedBooking
    }

    fun storeBooking(booking: Booking): Booking {
        return bookingCache.saveBooking(booking)
    }

    /**
     * No API call is made; the booking gets the given id, the initial status and addresses stamped
     * with the current time, then is cached and returned.
     */
    fun saveBooking(bookingId: Long, booking: Booking): Booking {
        return booking.copy(
            jobId = bookingId,
            status = BookingStatus.getInitialStatus(),
            pickupAddress = booking.pickupAddress.copy(lastUsed = Instant.now()),
            destinationAddress = booking.destinationAddress?.copy(lastUsed = Instant.now())
        ).let {
            bookingCache.saveBooking(it)
            it
        }
    }

    suspend fun deleteBooking(bookingId: Long) {
        bookingCache.deleteBooking(bookingId)
    }

    /**
     * Failures are thrown as-is without the mapping refreshBookings applies, and lastRefresh is
     * left alone.
     */
    suspend fun fetchBookings(userId: Long, filter: BookingView, limit: Int?, skip: Int?): List<Booking> {
        val models = bookingApiSource.getBookingHistory(userId, filter.toApiBookingFilter(), limit, skip, "DESC")
            .getOrThrow()
            .map { it.toBooking() }
        models.forEach { model ->
            bookingCache.saveBooking(model)
        }
        return models
    }

    suspend fun refreshBookings(
        userId: Long,
        filter: BookingView,
        limit: Int? = null,
        skip: Int? = null
    ): List<Booking> {
        try {
            refreshing = true

            val models = bookingApiSource.getBookingHistory(userId, filter.toApiBookingFilter(), limit, skip, "DESC")
                .getOrThrow()
                .map { it.toBooking() }
            models.forEach { model ->
                bookingCache.saveBooking(model)
            }
            // Reached only when the request and every cache write succeed, so a failed refresh
            // stays due.
            lastRefresh = Instant.now()
            return models
        } catch (e: RemoteAccessException) {
            // Only RemoteAccessException is converted; other errors skip this but still reset
            // refreshing in finally.
            throw e.toFetchBookingsError()
        } finally {
            refreshing = false
        }
    }


    suspend fun getBooking(bookingId: Long, cached: Boolean = true): Booking? {
        // A cached booking is returned without contacting the API, unless [cached] is false.
        if (cached) bookingCache.getBooking(bookingId)?.let { return it }

        val bookingResult = bookingApiSource.getBooking(bookingId)
        // A NotFoundException evicts the stale cache entry; any other failure leaves the cache as
        // is, and both cases make the method return null.
        bookingResult.exceptionOrNull()?.let {
            if (it is NotFoundException) {
                bookingCache.deleteBooking(bookingId)
            }
        }
        return bookingResult
            .map { apiBooking ->
                apiBooking.toBooking().also {
                    storeBooking(it)
                }
            }
            .getOrNull()
    }
    suspend fun requireBooking(bookingId: Long): Booking {
        // Throws IllegalStateException when neither the cache nor the API yields a booking.
        return getBooking(bookingId) ?: error("No booking found for id $bookingId")
    }

    suspend fun fetchBookingStatuses(list: List<Pair<Long, String?>>): Map<Long, BookingStatusInfo> {
        // Each pair is a booking id and an optional string passed unchanged into the request.
        val eventMap = list.map { ApiBookingStatusRequest(it.first, it.second) }

        return bookingApiSource.getBookingStatuses(eventMap)
                .map { response ->
                    response.associate {
                        // associate keeps the last entry when the response repeats a bookingId.
                        it.bookingId to it.bookingStatus.toBookingStatusEntry()
                    }
                }
                .getOrThrow()
    }

    suspend fun getReceiptUri(userId: Long, bookingId: Long): Uri =
        try {
            val file = bookingId.receiptFile()
            // The file is looked up before deciding, so an existing fresh receipt is served
            // without a network call.
            val fileIsMissing = !file.exists()

            if (fileIsMissing || file.isStale()) {
                // A null stream throws IllegalStateException through error, which the catch below
                // does not wrap; writeStreamToFile returns the file itself, so both branches yield
                // a File.
                bookingApiSource.getReceiptStream(userId, bookingId)
                    ?.writeStreamToFile(file)
                    ?: error("Could not get pdf")
            } else {
                file
            }.let {
                    fileSystem.getUriForFile(it)
            }
        } catch (e: RemoteAccessException) {
            throw BookingReceiptException(e)
        }

    /**
     * The identity map leaves items unchanged; the same holds for the mapItems calls below.
     */
    fun observeBooking(id: Long) = bookingCache.observeBooking(id).map { it }

    fun observeActiveBookings() =
        bookingCache.observeBookingsNewestFirst(BookingStatus.getOngoingStatuses()).mapItems { it }

    fun observeCompletedBookings(): Flow<Booking?> =
        bookingCache.observeBookingFilter(BookingStatus.DONE).map { it }

    fun observeAwaitingBookings(): Flow<List<Booking>> =
        bookingCache.observeBookingsOldestFirst(BookingStatus.getInitialStatuses())

    fun observePastBookings() =
        bookingCache.observeBookingsOldestFirst(BookingStatus.getFinishedStatuses()).mapItems { it }

    /**
     * Emits the count of cached bookings whose status is among the pending statuses.
     */
    fun observeOngoingBookings(): Flow<Long> =
        bookingCache.observeBookingCount(BookingStatus.getPendingStatuses())

    fun observePendingBookings() =
        bookingCache.observeBookingsOldestFirst(BookingStatus.getPendingStatuses()).mapItems { it }


    @Throws(SendConfirmationEmailException::class)
    suspend fun sendConfirmationEmail(bookingId: Long, email: String): Boolean =
        try {
            // A failed result becomes false; only a thrown RemoteAccessException is wrapped.
            bookingApiSource.sendConfirmationEmail(bookingId, email).isSuccess
        } catch (e: RemoteAccessException) {
            throw SendConfirmationEmailException(e)
        }

    suspend fun cancelBooking(currentBookingId: Long): Boolean =
        bookingApiSource.cancelBooking(currentBookingId).isSuccess

    // A receipt with no known modification time, or older than five minutes, is downloaded again
    private fun File.isStale() =
        lastModified().takeIf { it != 0L }
            ?.let { Instant.ofEpochMilli(it) }
            ?.isBefore(Instant.now().minus(5, ChronoUnit.MINUTES))
            ?: true

    private fun InputStream?.writeStreamToFile(file: File) =
        file.apply {
            FileOutputStream(file).use { output ->
                this@writeStreamToFile?.use { input -> input.copyTo(output) }
            }
        }

    private fun Long.receiptFile(): File {
        // Directories are ensured on every lookup, so the first receipt request works on a fresh
        // install; the file is named by booking id, e.g. 42.pdf.
        fileSystem.ensureDirectories()
        return File(fileSystem.getReceiptsDir(), "$this.pdf")
    }



    // Fills in the passenger name and phone from the current user when the booking lacks them
    private suspend fun fillUserDetails(booking: Booking): Booking {
        // Sources are tried in order: the booking itself, the cached shared user, then a getUser
        // call.
        var filledBooking = booking
        // Both name and phone must be non-blank to keep the booking; one missing field sends it
        // through the lookups.
        if (!booking.passengerName.isNullOrBlank() && !booking.passengerPhone.isNullOrBlank()) {
            return filledBooking
        }

        val currentName = userRepository.sharedUserFlow.value?.fullName
        val currentPhone = userRepository.sharedUserFlow.value?.phoneNumber
        // The cached user is used only when it has both values; otherwise the remote lookup runs.
        if (!currentName.isNullOrBlank() && !currentPhone.isNullOrBlank()) {
            filledBooking = booking.copy(
                passengerName = currentName,
                passengerPhone = currentPhone
            )
            return filledBooking
        }

        userRepository.getUser(booking.user.userId)
            .onSuccess { user ->
                filledBooking = booking.copy(
                    passengerName = user.fullName,
                    passengerPhone = user.phoneNumber
                )
            }
            .onFailure {
                // Release builds log and continue with the booking unchanged; other build types
                // throw IllegalStateException, which stops placeBooking or prepareBooking.
                when (appInfo.buildType) {
                    AppInfo.BuildType.Release -> Logger.warn("Can't find the current user anywhere $it")
                    else -> error("Can't find the current user anywhere $it")
                }
            }
        return filledBooking
    }

    // This needs to be called when a fresh booking is fetched from api
    private fun stampAddresses(model: Booking) = model.copy(
        pickupAddress = model.pickupAddress.copy(lastUsed = Instant.now()),
        destinationAddress = model.destinationAddress?.copy(lastUsed = Instant.now())
    )
}
