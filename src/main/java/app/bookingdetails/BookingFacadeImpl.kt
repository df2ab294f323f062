/*
 * Serves the booking-details screen by delegating to the booking, vehicle, auth, user-data and
 * user repositories and to a cancellation use case. Most operations wrap their work in
 * runCatching, so failures reach the caller as Result values. getStompToken, refreshStompSession
 * and getCurrentUser let exceptions propagate. fetchBooking loads, stores and emits one booking,
 * while observeBooking refetches it whenever the stored copy changes.
 */
package app.bookingdetails

import android.net.Uri
import app.booking4.AuthRepository
import app.booking4.BookingRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import app.booking4.VehicleRepository
import app.booking7.CancelBookingUseCase
import logging.Logger
import app.settings.ApiSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import se.belberex.common.exception.SendConfirmationEmailException
import se.belberex.entity.Booking
import se.belberex.entity.User

internal class BookingFacadeImpl(
    private val bookingRepository: BookingRepository,
    private val vehicleRepository: VehicleRepository,
    private val clientRepository: AuthRepository,
    private val userDataRepository: UserDataRepository,
    private val userRepository: UserRepository,
    private val apiSetting: ApiSettings,
    private val cancelBookingUseCase: CancelBookingUseCase,
) : BookingDetailsPresenter {

    override suspend fun fetchBooking(bookingId: Long?): Flow<Result<Booking>> =
        flow {
            Logger.appLogger.log("Fetching booking: $bookingId")

            // A null id completes the flow without emitting anything.
            bookingId?.let { bookingId ->
                runCatching { bookingRepository.requireBooking(bookingId) }
                    .onSuccess { booking ->
                        bookingRepository.storeBooking(booking)
                        Logger.appLogger.log("Saved booking: ${booking.jobId}")
                        emit(Result.success(booking))
                    }
                    .exceptionOrNull()?.let { error ->
                        emit(Result.failure(error))
                    }
            }
        }

    override suspend fun cancelBooking(booking: Booking): Result<Booking> =
        runCatching {
            cancelBookingUseCase.cancelBooking(booking)
        }

    override suspend fun subscribeCarLocation(subscriptionName: String, bookingId: Long): Result<Unit> =
        runCatching {
            vehicleRepository.subscribeVehiclePosition(subscriptionName, bookingId)
        }

    override suspend fun refreshStompSession() {
        // Refreshing only clears the vehicle-position password, which getStompHost reads back.
        vehicleRepository.clearVehiclePositionPassword()
    }

    override suspend fun getStompToken(): String =
        clientRepository.requireDeviceId()

    override suspend fun getReceiptUri(bookingId: Long): Result<Uri> = runCatching {
        // If the user id lookup throws, the receipt lookup is skipped and that error becomes the
        // failure.
        val userId = userDataRepository.getUserId()
        bookingRepository.getReceiptUri(
            userId = userId,
            bookingId = bookingId,
        )
    }

    // Every change of the stored booking triggers a fresh fetch of it.
    override fun observeBooking(bookingId: Long): Flow<Result<Booking>> =
        bookingRepository.observeBooking(bookingId)
            .map { runCatching { bookingRepository.requireBooking(bookingId) } }

    override suspend fun getStompHost(): Result<String> =
        runCatching {
            vehicleRepository.getVehiclePositionPassword()
        }

    /**
     * first() suspends until the shared flow has a value; a null user throws IllegalStateException
     * rather than returning a Result.
     */
    override suspend fun getCurrentUser(): User =
        userRepository.sharedUserFlow.first()
            ?: error("No userId in repository")

    override suspend fun sendConfirmationEmail(
        booking: Booking,
        email: String,
    ): Result<Boolean> = runCatching {
        // A null jobId throws before any request, so runCatching returns a failure wrapping
        // SendConfirmationEmailException.
        withContext(Dispatchers.IO) {
            bookingRepository.sendConfirmationEmail(
                bookingId = booking.jobId ?: throw SendConfirmationEmailException(NullPointerException("booking.jobId was null")),
                email = email,
            )
        }
    }

    /**
     * Returns the configured push URL.
     */
    override fun getBookingId(): String = apiSetting.apiConfig.pushUrl
}
