/*
 * ServiceFragmentBase is the base for fragments that show service entries as a searchable,
 * pull-to-refresh list backed by a repository item. onViewCreated wraps the subclass's
 * serviceEntryList in an Adapter and wires swipe refresh. onResume registers this fragment as the
 * list's update listener and refreshes it, and onPause unregisters it. The listener callbacks
 * drive the refresh spinner and the warning view, and the search box feeds queries into the
 * adapter's filter. Tapping a row opens the detail in a split ancestor or in a separate activity.
 */
package com.lanretro.smartcitymanager

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.annotation.CallSuper
import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.repo.ServiceEntryListRepo
import com.lanretro.smartcitymanager.api.repo.ServiceEntryRepo
import com.lanretro.smartcitymanager.databinding.ListContentServiceBinding
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.RepoAdapter
import com.lanretro.smartcitymanager.util.SplitFragment
import com.lanretro.smartcitymanager.util.WarningView

import java.util.ArrayList
import java.util.Collections

abstract class ServiceFragmentBase<DataBindingType : ViewDataBinding>()
    : PowerFragment<DataBindingType>(), Repo.Item.OnUpdateListener<ArrayList<ServiceEntry>> {
    /**
     * Built in onViewCreated; the search listener writes filterQuery into it.
     */
    protected lateinit var adapter: Adapter
    protected abstract val serviceEntryList: ServiceEntryListRepo.Item

    protected open val searchMenuId: Int = R.id.menu_search
    /**
     * A subclass can return null for any of these ids, and the matching getter then yields null,
     * so every use through ?. skips that view.
     */
    protected open val listViewId: Int? = R.id.serviceEntryListView
    /**
     * Looked up on each access rather than cached. It is null before the view exists, and null
     * when the found view has a different type.
     */
    private val listView: RecyclerView? get() = if (listViewId != null) view?.findViewById(listViewId!!) as? RecyclerView else null
    protected open val swipeViewId: Int? = R.id.swipeView
    private val swipeView: SwipeRefreshLayout? get() = if (swipeViewId == null) null else view?.findViewById(swipeViewId!!) as? SwipeRefreshLayout
    protected open val warningViewId: Int? = R.id.warningView
    private val warningView: WarningView? get() = if (warningViewId == null) null else view?.findViewById(warningViewId!!) as? WarningView

    protected open fun getShouldHighlightSelected() = false

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once into a local, so the adapter and the refresh lambda share the same item.
        val serviceEntryList = serviceEntryList
        adapter = Adapter(serviceEntryList)
        listView?.adapter = adapter
        // Pulling down refreshes the captured item; the spinner is switched off in
        // onServerUpdateFinished.
        swipeView?.setOnRefreshListener { serviceEntryList.refresh() }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        val session = Api.getInstance(context!!).session!!
        // The category list is also refreshed every time the screen resumes.
        session.serviceCategoryListRepo.get().refresh()
        // Registered before refresh is called, so callbacks caused by that refresh can reach this
        // fragment.
        serviceEntryList.registerUpdateListener(this)
        serviceEntryList.refresh()
    }

    @CallSuper
    override fun onPause() {
        // Pairs with the registration in onResume, so this listener is held only between resume
        // and pause.
        serviceEntryList.unregisterUpdateListener(this)
        super.onPause()
    }

    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // If the menu has no item with searchMenuId, or its action view is not a SearchView, no
        // search is set up.
        val searchView = menu.findItem(searchMenuId)?.actionView as? SearchView
        if (searchView != null) {
            searchView.queryHint = getString(R.string.search_hint)
            // Int.MAX_VALUE removes the width cap, and setIconifiedByDefault(false) keeps the box
            // expanded.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.setIconifiedByDefault(false)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // Every keystroke refilters. A cleared box gives an empty string, which
                    // onFilterItem treats as no text filter.
                    adapter.filterQuery = newText
                    return true
                }

                // Returning false leaves submit handling to the SearchView's default behaviour.
                override fun onQueryTextSubmit(query: String) = false
            })
        }
    }

    override fun onServerUpdateStarted(item: Repo.Item<ArrayList<ServiceEntry>>) {
        // The retry click listener is cleared before dismissing, so a tap on the departing warning
        // does not start another refresh.
        warningView?.setOnClickListener(null)
        warningView?.dismiss()
        swipeView?.isRefreshing = true
    }

    override fun onServerUpdateFinished(item: Repo.Item<ArrayList<ServiceEntry>>, error: Throwable?) {
        if (error != null) {
            // Uses the localized message first, then the plain message, then an empty string.
            warningView?.show(error.localizedMessage ?: error.message ?: "")
            // Tapping the warning retries by refreshing the same item.
            warningView?.setOnClickListener { item.refresh() }
        }

        // The spinner stops after both success and failure.
        swipeView?.isRefreshing = false
    }

    // Shows the detail in the nearest active split fragment, or opens it in its own activity
    private fun onClickServiceEntry(serviceEntry: ServiceEntryRepo.Item) {
        if (isSplit) {
            val arguments = serviceEntry.argumentsBundle
            var split: Fragment? = this
            // Stops at the first fragment, starting with this one, that is a SplitFragment and
            // currently split. Reaching the root leaves split null, which sends control to the
            // activity branch.
            while (split != null && !(split is SplitFragment && split.isSplit)) {
                split = split.parentFragment
            }

            if (split is SplitFragment) {
                // Created through the no-argument constructor found by reflection; the !! throws
                // if there is none.
                val detailFragment = ServiceDetailFragment::class.constructors.find { it.parameters.isEmpty() }?.call()!!
                // The entry's argumentsBundle, when non-null, becomes the fragment's arguments, or
                // the activity's extras below.
                if (arguments != null) detailFragment.arguments = arguments
                split.showDetail(detailFragment)
            } else {
                startActivity(Intent(context, ServiceDetailFragment.Activity::class.java).also {
                    arguments?.let { extras -> it.putExtras(extras) }
                })
            }
        } else {
            // Runs the same search, but a found split fragment receives the detail through
            // pushDetail with true instead of showDetail.
            val arguments = serviceEntry.argumentsBundle
            var split: Fragment? = this
            while (split != null && !(split is SplitFragment && split.isSplit)) {
                split = split.parentFragment
            }

            if (split is SplitFragment) {
                val detailFragment = ServiceDetailFragment::class.constructors.find { it.parameters.isEmpty() }?.call()!!
                if (arguments != null) detailFragment.arguments = arguments
                split.pushDetail(detailFragment, true)
            } else {
                startActivity(Intent(context, ServiceDetailFragment.Activity::class.java).also {
                    arguments?.let { extras -> it.putExtras(extras) }
                })
            }
        }
    }

    inner class Adapter(list: ServiceEntryListRepo.Item)
        :RepoAdapter<ServiceEntry,ServiceEntryRepo.Item, ListContentServiceBinding>(list) {
        override val layoutId = R.layout.list_content_service
        override val shouldShowDividers = true
        override val shouldAlternateRowBackground = false
        /**
         * A getter, so each read asks the fragment again and follows changes in split state.
         */
        override val shouldHighlightSelected: Boolean get() = getShouldHighlightSelected()
        /**
         * compareBy puts null dates first; reverseOrder flips the order, so the newest entries
         * come first and entries with no item or no date come last. For example, dates 1, 5 and
         * null sort as 5, 1, null.
         */
        override val sortComparator: Comparator<ServiceEntryRepo.Item>
            get() = Collections.reverseOrder(compareBy<ServiceEntryRepo.Item> { it.item?.displayDate })

        @CallSuper
        override fun onBindItem(binding: ListContentServiceBinding, item: ServiceEntryRepo.Item) {
            super.onBindItem(binding, item)

            // Sets the binding's context variable from the row view for use by layout expressions.
            binding.context = binding.root.context
            binding.serviceEntry = item.item
        }

        override fun onClickItem(item: ServiceEntryRepo.Item, position: Int) {
            // Being an inner class, the adapter can call the fragment's private click handler.
            this@ServiceFragmentBase.onClickServiceEntry(item)
        }

        @CallSuper
        override fun onFilterItem(item: ServiceEntryRepo.Item, query: String?): Boolean {
            // Each check can only reject a row: first the base filter, then a missing item, then
            // the text query, then additionalFilter. A row is shown only if it passes all four.
            if (!super.onFilterItem(item, query))
                return false

            // Rows whose entry is null are always hidden.
            val serviceEntry = item.item ?: return false
            if (query != null && query.isNotEmpty() && !serviceEntry.matches(query)) return false

            if (!additionalFilter(serviceEntry)) {
                return false
            }

            return true
        }
    }

    /**
     * A subclass overrides this to hide more entries; the default keeps every entry.
     */
    protected open fun additionalFilter(serviceEntry: ServiceEntry) = true

}
