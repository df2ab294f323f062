package app.booking2

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import config.RemoteConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import location.isFineLocationGranted
import app.booking4.BookingRepository
import app.booking4.PaymentRepository
import app.booking4.UserRepository
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.User
import se.belberex.services.PollBookingStatusService

class BookingStatusManager(
    private val context: Context,
    private val bookingRepository: BookingRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) : BookingListModel {
    private val userFlow = userRepository.sharedUserFlow
    /**
     * Built once, but each collector starts its own collection of userFlow.
     */
    private val userPresenceFlow = UserPresenceFlow(userFlow)

    /**
     * @see BookingListModel.syncRemoteConfig
     */
    override suspend fun syncRemoteConfig() = remoteConfigRepository.sync()

    /**
     * @see BookingListModel.stopPollingService
     */
    override fun stopPollingService() {
        // Targets the polling service explicitly; stopping it when not running has no effect.
        context.stopService(Intent(context, PollBookingStatusService::class.java))
    }

    /**
     * @see BookingListModel.fetchRemoteConfig
     */
    override suspend fun fetchRemoteConfig() = remoteConfigRepository.fetch()

    /**
     * @see BookingListModel.startPollingService
     */
    override fun startPollingService() = PollBookingStatusService.start(context)

    /**
     * @see BookingListModel.areNotificationsEnabled
     */
    override fun areNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * @see BookingListModel.observeBookings
     */
    override fun observeBookings() = s8.g_2.c(
        bookingRepository.observePastBookings()
            .distinctUntilChanged(),
        Dispatchers.IO
    )
        .D(G6.a_2.b())
        .H(G6.a_2.b())
        .u(l6.a_2.a())!!

    /**
     * @see BookingListModel.getUserPresenceFlow
     */
    override fun getUserPresenceFlow() = userPresenceFlow

    /**
     * @see BookingListModel.observePaymentCardPresence
     */
    override fun observePaymentCardPresence() = userFlow
        .flatMapLatest { user ->
            if (user != null) {
                // flatMapLatest cancels the previous user's payment-method collection as soon as a
                // new user value arrives, so flags never mix accounts.
                paymentRepository.observePaymentMethods(user.userId).toPaymentCardPresenceFlow()
            } else {
                // With no signed-in user there is no card, and the flag settles on false.
                flowOf(false)
            }
        }
        .toPaymentCardFlagFlow()
        .distinctUntilChanged()

    /**
     * @see BookingListModel.hasLocationAccess
     */
    override fun hasLocationAccess() = isFineLocationGranted(context)

    /**
     * @see BookingListModel.observeBookingCount
     */
    override fun observeBookingCount() = s8.g_2.c(
        bookingRepository.observeOngoingBookings()
            .distinctUntilChanged()
            .toBookingCountFlow(),
        Dispatchers.IO
    )
        .D(G6.a_2.b())
        .H(G6.a_2.b())
        .u(l6.a_2.a())!!

    private class PaymentCardFlagFlow(private val flags: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flags.collect(
                object : FlowCollector<Boolean> {
                    // Values pass through unchanged; repeats are dropped by the
                    // distinctUntilChanged that follows.
                    override suspend fun emit(value: Boolean) = collector.emit(value)
                }
            )
        }
    }

    /**
     * Make a [Flow] which re-emits the incoming payment card flags.
     */
    private fun Flow<Boolean>.toPaymentCardFlagFlow() = PaymentCardFlagFlow(this)

    /**
     * Cold wrapper mapping the nullable user to a signed-in flag.
     */
    private class UserPresenceFlow(private val userFlow: Flow<User?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            userFlow.collect(
                object : FlowCollector<User?> {
                    // A null user maps to false. Every upstream value is forwarded, so repeats are
                    // not filtered here.
                    override suspend fun emit(value: User?) = collector.emit(value != null)
                }
            )
        }
    }

    /**
     * Cold wrapper reporting whether the latest payment method list holds a card.
     */
    private class PaymentCardPresenceFlow(private val paymentMethods: Flow<List<PaymentMethod>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            paymentMethods.collect(
                object : FlowCollector<List<PaymentMethod>> {
                    // An empty list yields false; only PaymentCard instances count, not other
                    // payment method types.
                    override suspend fun emit(value: List<PaymentMethod>) = collector.emit(value.any { it is PaymentCard })
                }
            )
        }
    }

    /**
     * Make a [Flow] which emits a [Boolean] whether any of the payment methods is a [PaymentCard].
     */
    private fun Flow<List<PaymentMethod>>.toPaymentCardPresenceFlow() = PaymentCardPresenceFlow(this)

    /**
     * Cold wrapper narrowing Long counts to Int one value at a time.
     */
    private class BookingCountFlow(private val counts: Flow<Long>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            counts.collect(
                object : FlowCollector<Long> {
                    // Above Int.MAX_VALUE the count keeps only its low 32 bits, so 4294967299
                    // (2^32 + 3) arrives as 3.
                    override suspend fun emit(value: Long) = collector.emit(value.toInt())
                }
            )
        }
    }

    /**
     * Make a [Flow] which emits the incoming [Long] booking counts as [Int] values.
     */
    private fun Flow<Long>.toBookingCountFlow(): Flow<Int> = BookingCountFlow(this)
}
