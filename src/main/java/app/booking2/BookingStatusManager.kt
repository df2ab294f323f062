/*
 * Connects the booking list screen to the booking, user, payment and remote config repositories,
 * and to the booking status polling service. Flows derived from the shared user flow report
 * whether a user and a payment card are present. Booking flows are deduplicated, converted to
 * RxJava Flowables that subscribe on the IO scheduler and deliver on the Android main thread.
 * Small private Flow classes each collect an upstream flow and emit a mapped value for every item.
 */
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
import app.location.isFineLocationGranted
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.asFlowable
import app.booking4.BookingRepository
import app.booking4.PaymentRepository
import app.booking4.UserRepository
import se.belberex.entity.AppRequirement
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.User
import se.belberex.services.PollBookingStatusService

/**
 * Implements BookingListModel mostly by delegating to the injected collaborators; it holds no
 * mutable state of its own.
 */
class BookingStatusManager(
    private val context: Context,
    private val bookingRepository: BookingRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) : BookingListModel {
    /**
     * Both the user presence flow and the payment card flow are built from this single flow, so
     * they follow the same sign-in and sign-out changes.
     */
    private val userFlow = userRepository.sharedUserFlow
    /**
     * Built once, so every call to getUserPresenceFlow returns this same cold wrapper.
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
        // Stops the service through an explicit intent for PollBookingStatusService.
        context.stopService(Intent(context, PollBookingStatusService::class.java))
    }

    /**
     * @see BookingListModel.fetchRemoteConfig
     */
    override suspend fun fetchRemoteConfig() = remoteConfigRepository.fetch()

    /**
     * Read directly from the config repository, so the value depends on the most recent sync or
     * fetch.
     */
    override fun getAppRequirement(): AppRequirement = remoteConfigRepository.appRequirement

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
    override fun observeBookings() = bookingRepository.observeAwaitingBookings()
        .distinctUntilChanged()
        .asFlowable(Dispatchers.IO)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * @see BookingListModel.getUserPresenceFlow
     */
    override fun getUserPresenceFlow(): Flow<Boolean> = userPresenceFlow

    /**
     * @see BookingListModel.observePaymentCardPresence
     */
    override fun observePaymentCardPresence() = userFlow
        .flatMapLatest { user ->
            if (user != null) {
                // flatMapLatest cancels the previous user's payment method collection whenever a
                // new user value arrives.
                paymentRepository.observePaymentMethods(user.userId).toPaymentCardPresenceFlow()
            } else {
                // With no signed-in user there can be no card, so the result is a single false.
                flowOf(false)
            }
        }
        .toPaymentCardFlagFlow()
        .distinctUntilChanged()

    /**
     * @see BookingListModel.hasLocationAccess
     */
    override fun hasLocationAccess() = context.isFineLocationGranted()

    /**
     * @see BookingListModel.observeBookingCount
     */
    override fun observeBookingCount() = bookingRepository.observeOngoingBookings()
        .distinctUntilChanged()
        .toBookingCountFlow()
        .asFlowable(Dispatchers.IO)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Re-emits each flag unchanged; the distinctUntilChanged that follows it then drops repeats,
     * so true, true, false is delivered as true, false.
     */
    private class PaymentCardFlagFlow(private val flags: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flags.collect(
                object : FlowCollector<Boolean> {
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
     * Maps each user value to presence: null emits false and any User emits true. There is no
     * deduplication, so two consecutive users emit true twice.
     */
    private class UserPresenceFlow(private val userFlow: Flow<User?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            userFlow.collect(
                object : FlowCollector<User?> {
                    override suspend fun emit(value: User?) = collector.emit(value != null)
                }
            )
        }
    }

    /**
     * Emits true when at least one method is a PaymentCard. An empty list emits false.
     */
    private class PaymentCardPresenceFlow(private val paymentMethods: Flow<List<PaymentMethod>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            paymentMethods.collect(
                object : FlowCollector<List<PaymentMethod>> {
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
     * Converts each Long count to Int with toInt. In observeBookingCount, distinctUntilChanged
     * runs before this conversion, so repeats are judged on the original values.
     */
    private class BookingCountFlow(private val counts: Flow<Long>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            counts.collect(
                object : FlowCollector<Long> {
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
