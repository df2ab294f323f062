/*
 * Booking history as an Rx stream, filled by suspend loads of a given page and page size.
 */
package app.booking3

import io.reactivex.rxjava3.core.Flowable
import se.belberex.entity.Booking

interface PagedDataSource : PresenterBase {

    fun observeHistory(): Flowable<List<Booking>>

    suspend fun loadPage(page: Int, pageSize: Int): Int
}
