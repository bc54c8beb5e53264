/*
 * Shows the containers held by a ContainerListManager in a RecyclerView and mirrors that manager's
 * reload and selection events. On attach it finds the nearest ancestor fragment that implements
 * the manager, or else the host context, and registers itself as a listener. It unregisters on
 * detach. New data replaces the adapter's items, reload start and stop switch the swipe spinner,
 * and tapping a row passes the item to the manager's select. Row highlighting and scrolling to the
 * selection happen only while an enclosing SplitFragment reports isSplit.
 */
package com.lanretro.smartcitymanager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.databinding.ListContentContainerBinding
import com.lanretro.smartcitymanager.util.BindingAdapter
import com.lanretro.smartcitymanager.util.ContainerListManager
import com.lanretro.smartcitymanager.util.OnContainerUpdateListener
import com.lanretro.smartcitymanager.util.SplitFragment

class ContainerListFragment : Fragment(), OnContainerUpdateListener {
    //region private val
    private val adapter = Adapter()
    /**
     * Assigned in onAttach before the fragment registers as a listener, so every callback and
     * click sees it set.
     */
    private lateinit var manager: ContainerListManager
    //endregion

    //region private fun
    private fun getParentSplitFragment(): SplitFragment? {
        // Starts from this fragment itself and follows parentFragment links, returning the first
        // SplitFragment found, or null once the top of the chain is passed.
        var parentFragment: Fragment? = this

        while (parentFragment != null) {
            if (parentFragment is SplitFragment)
                return parentFragment

            parentFragment = parentFragment.parentFragment
        }

        return null
    }

    private fun isParentSplit(): Boolean {
        val splitFragment = getParentSplitFragment()
        // Having no enclosing SplitFragment counts as not split.
        return splitFragment?.isSplit ?: false
    }
    //endregion

    //region override
    override fun onAttach(context: Context) {
        super.onAttach(context)

        //region manager init
        var parentFragment: Fragment? = parentFragment
        var manager: ContainerListManager? = null

        // Ancestors are checked nearest first, so an inner manager wins over an outer one; the
        // host context is tried only when no ancestor matches.
        while (parentFragment != null) {
            if (parentFragment is ContainerListManager) {
                manager = parentFragment
                break
            }

            parentFragment = parentFragment.parentFragment
        }

        if (manager == null && context is ContainerListManager)
            manager = context

        if (manager == null)
            // Failing here keeps the lateinit manager from being read while unset later on.
            throw RuntimeException(context.toString() + " or parent fragments must implement ContainerListManager")

        this.manager = manager
        //endregion

        manager.registerContainerUpdateListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_container_list, container, false)

        // set the adapter
        val containerListView = view.findViewById<RecyclerView>(R.id.containerListView)
        containerListView.adapter = adapter

        val swipeView = view.findViewById<SwipeRefreshLayout>(R.id.swipeView)

        // A pull only asks the manager to reload; the spinner is turned off by
        // onContainerReloadStopped, not here.
        swipeView.setOnRefreshListener {
            manager.forceReload()
        }

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach so the manager stops calling back into a
        // detached fragment.
        manager.unregisterContainerUpdateListener(this)
    }
    //endregion

    //region class Adapter
    inner class Adapter : BindingAdapter<Container2Repo.Item, ListContentContainerBinding>() {
        override val layoutId: Int = R.layout.list_content_container
        override var shouldShowDividers: Boolean = false
        override val shouldAlternateRowBackground: Boolean = true
        /**
         * Evaluated on each read, so it follows the current split state rather than the state when
         * the adapter was created.
         */
        override val shouldHighlightSelected: Boolean
            get() = isParentSplit()

        //region override
        override fun onBindItem(binding: ListContentContainerBinding, item: Container2Repo.Item) {
            super.onBindItem(binding, item)

            binding.context = binding.root.context
            binding.container = item.item
        }

        override fun onClickItem(item: Container2Repo.Item, position: Int) {
            // Passes this fragment as sender so that onContainerSelected can ignore the echo of
            // its own click.
            manager.select(item, this@ContainerListFragment, null)
        }
        //endregion
    }
    //endregion

    //region interface OnContainerUpdateListener
    override fun onContainerNewDataAvailable() {
        // The whole list is replaced on each update rather than merged.
        adapter.items = manager.containersToDisplay
    }

    override fun onContainerReloadStarted() {
        // Without a view (on the back stack, or before it is created) there is no spinner to set.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeView)?.isRefreshing = true
    }

    override fun onContainerReloadStopped() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeView)?.isRefreshing = false
    }

    override fun onContainerSelected(sender: Any?) {
        // A selection this fragment made itself needs no sync, and a non-split layout has no
        // highlighted row to keep up to date.
        if (sender == this)
            return

        if (!isParentSplit())
            return

        adapter.selectedItem = manager.selectedContainer
        val selectedIndex = adapter.selectedIndex

        // With a null index the list position is left as it is.
        if (selectedIndex != null) {
            try {
                val containerListView = view?.findViewById<RecyclerView>(R.id.containerListView)
                containerListView?.smoothScrollToPosition(selectedIndex)
            } catch (e: Exception) {
                val containerListView = view?.findViewById<RecyclerView>(R.id.containerListView)
                containerListView?.scrollToPosition(selectedIndex)
            }
        }
    }

    override fun onContainerReloadError(message: String) {
        // do nothing
    }
    //endregion
}
