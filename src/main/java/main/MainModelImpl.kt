/*
 * Main-screen model. Its booking-list part is delegated to a BookingStatusManager built from the
 * same context, repositories and remote config. getBooking reads the booking straight from the
 * booking repository.
 */
package main

import android.content.Context
import app.booking2.BookingListModel
import app.booking2.BookingStatusManager
import app.booking4.BookingRepository
import app.booking4.PaymentRepository
import app.booking4.UserRepository
import config.RemoteConfigRepository
import se.belberex.entity.Booking

/**
 * The delegate is created once, when this instance is constructed.
 */
class MainModelImpl(
    private val context: Context,
    private val bookingRepository: BookingRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    remoteConfigRepository: RemoteConfigRepository,
) : MainModel, BookingListModel by BookingStatusManager(context, bookingRepository, userRepository, paymentRepository, remoteConfigRepository) {
    override suspend fun getBooking(bookingId: Long): Booking? = bookingRepository.getBooking(bookingId)
}
