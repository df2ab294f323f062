/*
 * Hosts two booking lists in a tabbed pager, with active bookings at position 0 and history at
 * position 1, under a toolbar whose navigation button pops the parent back stack. onViewCreated
 * wires the toolbar, then builds the pager adapter on the child fragment manager, links the tabs
 * to the pager and installs a listener that bolds the selected tab's text. The adapter records the
 * list fragments it instantiates so that onHiddenChanged can pass visibility changes on to them.
 */
package se.belberex.bookinglist

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.transition.TransitionInflater
import com.google.android.material.tabs.TabLayout
import app.res2.StringRes
import res.TransitionRes
import se.belberex.databinding.FragmentListBookingsParentBinding
import app.di2.TypefaceProvider
import viewbinding.viewBinding

class BookingListParentFragment : BookingListFragmentBase() {

    /**
     * Reported when fetching bookings fails.
     */
    class BookingListException(throwable: Throwable) : Exception(throwable)

    private var pagerAdapter: BookingPagerAdapter? = null
    private val binding by viewBinding(FragmentListBookingsParentBinding::bind)

    private fun applyTypefaceToTab(tabPosition: Int, typeface: Typeface) {
        // The tab views are reached as the tab layout's first child, the strip, and then the child
        // at the tab's position; if either lookup fails, the method returns without changing
        // anything.
        val tabStrip = binding.tabLayout.getChildAt(0) as? ViewGroup ?: return
        val tabView = tabStrip.getChildAt(tabPosition) as? ViewGroup ?: return
        // Only direct TextView children of the tab view get the typeface; other children are
        // skipped.
        for (child in tabView.children) {
            val textView = child as? TextView ?: continue
            textView.typeface = typeface
        }
    }

    private fun setupViewPager() {
        pagerAdapter = BookingPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        // Linking the tabs after the adapter is set lets the tab layout build one tab per page,
        // titled by getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setupTabListener()
    }


    private fun setupTabListener() {
        val boldTypeface = TypefaceProvider.getBoldTypeface(requireContext())
        // The selected tab gets the bold typeface up front, before any listener callback has run.
        applyTypefaceToTab(binding.tabLayout.selectedTabPosition, boldTypeface)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selecting a tab bolds it while onTabUnselected sets the previous tab back to
                // regular, so only one tab is bold at a time.
                tab?.let { applyTypefaceToTab(it.position, TypefaceProvider.getBoldTypeface(requireContext())) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { applyTypefaceToTab(it.position, TypefaceProvider.getRegularTypeface(requireContext())) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun onNavigationClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition is set in onCreate so it is already in place when the fragment is
        // first shown.
        val transition = TransitionInflater.from(requireContext()).inflateTransition(TransitionRes.fragmentEnter)
        enterTransition = transition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentListBookingsParentBinding.inflate(inflater, container, false).root

    override fun onHiddenChanged(hidden: Boolean) {
        // Either reference is null until its page has been instantiated, and the safe calls then
        // skip it.
        pagerAdapter?.historyFragment?.onHiddenChanged(hidden)
        pagerAdapter?.activeFragment?.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationToolbar.root.setNavigationOnClickListener(::onNavigationClick)
        setupViewPager()
    }

    private inner class BookingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        var activeFragment: ActiveBookingListFragment? = null
            private set
        var historyFragment: HistoryBookingListFragment? = null
            private set

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position exists in the
         * child manager yet; any position other than 0 or 1 throws.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> ActiveBookingListFragment()
            1 -> HistoryBookingListFragment()
            else -> throw IllegalArgumentException("No item at position $position")
        }

        override fun getCount(): Int = 2

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            0 -> getString(StringRes.activeBookingsTab)
            1 -> getString(StringRes.historyBookingsTab)
            else -> throw IllegalArgumentException("No item at position $position")
        }

        /**
         * The references are taken here rather than in getItem because the superclass may return a
         * fragment the manager already holds, such as one restored after recreation, which getItem
         * never created.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return when (position) {
                0 -> (super.instantiateItem(container, position) as ActiveBookingListFragment).also { activeFragment = it }
                1 -> (super.instantiateItem(container, position) as HistoryBookingListFragment).also { historyFragment = it }
                else -> super.instantiateItem(container, position)
            }
        }
    }

    companion object
}
