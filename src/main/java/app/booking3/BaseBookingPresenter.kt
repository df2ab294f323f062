/*
 * Resolves the receipt URI for one booking detail by reading the current user id and then asking
 * the booking repository. The work is wrapped as an RxJava Single that runs on the IO dispatcher.
 */
package app.booking3

import android.net.Uri
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import app.booking4.BookingRepository
import app.booking4.UserDataRepository

abstract class BaseBookingPresenter(
    private val userDataRepository: UserDataRepository,
    private val bookingRepository: BookingRepository
) : PresenterBase {

    override fun createDetailState(detailId: Long): Single<Uri> =
        rxSingle(Dispatchers.IO) {
            val userId = userDataRepository.getUserId()
            bookingRepository.getReceiptUri(userId, detailId)
        }
}
