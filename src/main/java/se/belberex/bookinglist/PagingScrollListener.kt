package se.belberex.bookinglist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the last item comes into view, unless a page is loading or the last
 * one was fetched.
 */
abstract class PagingScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    abstract val isLastPage: Boolean

    abstract val isLoadingPage: Boolean

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoadingPage || isLastPage) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            onLoadMore()
        }
    }
}
