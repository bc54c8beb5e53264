/*
 * Lists the session's outgoing mutation queue and lets the user retry it from the menu. While
 * resumed, the fragment is registered as the queue's update listener, and each change copies the
 * queue's current items into the adapter. The adapter drops succeeded mutations and reports its
 * item count back. That count switches the screen between the list and an empty message.
 * Registration happens in onResume and removal in onPause, so the queue holds the listener only
 * while the fragment is resumed.
 */
package com.lanretro.smartcitymanager

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.databinding.FragmentOutboxBinding
import com.lanretro.smartcitymanager.databinding.ListContentMutationBinding
import com.lanretro.smartcitymanager.util.FilterAdapter
import com.lanretro.smartcitymanager.util.PowerFragment

class OutboxFragment : PowerFragment<FragmentOutboxBinding>(), MutationQueue.OnUpdateListener {

    class Activity : PowerFragment.Activity<OutboxFragment>(OutboxFragment::class)

    override val layoutId = R.layout.fragment_outbox
    override val menuId = R.menu.mutations
    override val dialogScreenRatio = 0.4f

    private val adapter = Adapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen starts in the empty state until the adapter reports a non-zero count.
        updateViewVisibility(0)
        view.findViewById<RecyclerView>(R.id.mutationListView).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps updates limited to the resumed
        // period.
        Api.getInstance(context!!).session!!.mutations.registerUpdateListener(this)
    }

    override fun onPause() {
        Api.getInstance(context!!).session!!.mutations.unregisterUpdateListener(this)
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The list refreshes only through onMutationQueueChanged if the retry changes the queue.
        R.id.action_retry -> { Api.getInstance(context!!).session!!.mutations.retry(); true }
        else              -> super.onOptionsItemSelected(item)
    }

    override fun onMutationQueueChanged() {
        // The whole item list is replaced on every change; onFilterItem in the adapter is what
        // hides succeeded entries.
        adapter.items = Api.getInstance(context!!).session!!.mutations.items
    }

    /**
     * Because this uses requireView, it may run only while the view exists. A count of 0 shows the
     * empty message and hides the list; a count of 3 does the reverse.
     */
    fun updateViewVisibility(itemCount: Int) {
        if (itemCount == 0) {
            requireView().findViewById<TextView>(R.id.emptyMessage)?.visibility    = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.mutationListView)?.visibility = View.GONE
        }
        else {
            requireView().findViewById<TextView>(R.id.emptyMessage)?.visibility    = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mutationListView)?.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter is an inner class so its count callback can reach updateViewVisibility.
     */
    inner class Adapter : FilterAdapter<MutationQueue.Mutation, ListContentMutationBinding>() {
        override val layoutId               = R.layout.list_content_mutation
        override val shouldHighlightSelected = false
        override val shouldAlternateRowBackground = false
        override val shouldShowDividers = true

        override fun onBindItem(binding: ListContentMutationBinding, item: MutationQueue.Mutation) {
            super.onBindItem(binding, item)
            binding.context  = binding.root.context
            binding.mutation = item
        }

        override fun onItemCountChanged(itemCount: Int) {
            updateViewVisibility(itemCount)
        }

        /**
         * An item stays only if the base filter accepts it for the query and its status is not
         * SUCCEEDED. A mutation with any other status stays visible, while a completed one drops
         * out.
         */
        override fun onFilterItem(item: MutationQueue.Mutation, query: String?) =
            super.onFilterItem(item, query) &&
            item.status != MutationQueue.Mutation.Status.SUCCEEDED
    }
}
