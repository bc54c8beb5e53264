/*
 * Shows the containers from the session's container list repo, either as a list or a map, and
 * keeps a filtered and sorted copy in containersToDisplay for child fragments to read. Repo
 * callbacks and search or sort changes all pass through runFilter, which then notifies every
 * listener registered through the container list manager interface. Selecting a container opens a
 * detail fragment in the nearest split layout, or starts a separate activity when there is none.
 * Requests to show a container by serial or identifier stay pending until the loaded list contains
 * a match, which may need a server refresh first.
 */
package com.lanretro.smartcitymanager

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.repo.Container2ListRepo
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.databinding.FragmentContainerBinding
import com.lanretro.smartcitymanager.model.Container2
import com.lanretro.smartcitymanager.util.ContainerListManager
import com.lanretro.smartcitymanager.util.OnContainerUpdateListener
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.SplitFragment
import com.lanretro.smartcitymanager.util.WarningView
import com.lanretro.smartcitymanager.util.toast

class ContainerFragment : PowerFragment<FragmentContainerBinding>(),
		Repo.Item.OnUpdateListener<ArrayList<Container2>>, ContainerListManager {
	/**
	 * Assigned in onViewCreated; every path that reads it runs after that point or checks that a
	 * view exists.
	 */
	private lateinit var containerList: Container2ListRepo.Item
	/**
	 * True only while select runs, so that detailStackDidChange does not clear the selection
	 * select has just made.
	 */
	private var isInsideSelect = false
	private var isShowingMap = false
	/**
	 * Starting at zero means the first onResume always refreshes, since the current time is far
	 * more than 15 minutes past zero.
	 */
	private var lastRefreshMillis: Long = 0

	enum class SortMode {
		SERIAL,
		NAME,
		FILLING_LOW_TO_HIGH,
		FILLING_HIGH_TO_LOW
	}

	override val layoutId = R.layout.fragment_container
	override val menuId: Int? = R.menu.container

	override var selectedContainer: Container2Repo.Item? = null
		private set
	/**
	 * Fans each event out to the registered listeners; the set ignores a listener that is
	 * registered twice.
	 */
	private val containerUpdateListeners = object : OnContainerUpdateListener {
		val registeredListeners = mutableSetOf<OnContainerUpdateListener>()
		override fun onContainerNewDataAvailable() {
			for (listener in registeredListeners)
				listener.onContainerNewDataAvailable()
		}
		override fun onContainerReloadStarted() {
			for (listener in registeredListeners)
				listener.onContainerReloadStarted()
		}
		override fun onContainerReloadStopped() {
			for (listener in registeredListeners)
				listener.onContainerReloadStopped()
		}
		override fun onContainerReloadError(message: String) {
			for (listener in registeredListeners)
				listener.onContainerReloadError(message)
		}
		override fun onContainerSelected(sender: Any?) {
			for (listener in registeredListeners)
				listener.onContainerSelected(sender)
		}
	}
	override var containersToDisplay: List<Container2Repo.Item> = mutableListOf()
		private set

	/**
	 * Each new query reruns runFilter at once.
	 */
	private var filterQuery: String = ""
		set (value) {
			field = value
			runFilter()
		}
	private var sortMode: SortMode = SortMode.SERIAL

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		containerList = Api.getInstance(context!!).session!!.container2ListRepo.get()
		containerList.registerUpdateListener(this)

		view.findViewById<WarningView>(R.id.warningView)?.setOnClickListener {
			forceReload()
		}
		// Uses the tagged child fragments if they already exist and adds the list fragment
		// otherwise.
		showInlineFragment(false)

		// In a split layout the map goes in the detail pane.
		if (isSplit)
			showDetail(ContainerMapFragment())
	}

	override fun onDestroyView() {
		// Unregistered before super, so repo callbacks, which call requireView, stop once the view
		// is gone.
		containerList.unregisterUpdateListener(this)

		super.onDestroyView()
	}

	fun needsRefresh(): Boolean {
		val millisAgo = System.currentTimeMillis() - lastRefreshMillis
		// 1000*60*15 is 900,000 ms. A refresh 10 minutes ago gives 600,000, which is not greater,
		// so onResume skips the refresh.
		return millisAgo > (1000*60*15) // 15 minutes
	}

	override fun onResume() {
		super.onResume()
		if (needsRefresh()) {
			containerList.refresh()
			// The time is stored when the refresh starts, not when it finishes; forceReload leaves
			// it unchanged.
			lastRefreshMillis = System.currentTimeMillis()
		}
	}

	override fun onItemUpdated(item: Repo.Item<ArrayList<Container2>>) {
		runFilter()
	}

	override fun onServerUpdateStarted(item: Repo.Item<ArrayList<Container2>>) {
		// With alwaysClear false, a pending request is consumed only if the current list already
		// matches it; otherwise it waits for onServerUpdateFinished.
		consumeWaitedOnContainerIfNeeded(false, storedAdditionalArguments)

		requireView().findViewById<WarningView>(R.id.warningView)?.setOnClickListener(null)
		requireView().findViewById<WarningView>(R.id.warningView)?.dismiss()

		containerUpdateListeners.onContainerReloadStarted()
	}

	override fun onServerUpdateFinished(item: Repo.Item<ArrayList<Container2>>, error: Throwable?) {
		if (error == null)
			// A successful load clears any pending request, showing a not-found toast when nothing
			// matched.
			consumeWaitedOnContainerIfNeeded(true, storedAdditionalArguments)
		else {
			// An error with no message shows an empty warning text.
			val errorText = error.localizedMessage ?: error.message ?: ""
			requireView().findViewById<WarningView>(R.id.warningView)?.show(errorText, true)
			// A tap on the warning retries; onServerUpdateStarted cleared the earlier handler.
			requireView().findViewById<WarningView>(R.id.warningView)?.setOnClickListener { forceReload() }
			containerUpdateListeners.onContainerReloadError(errorText)
		}
		// Listeners get the stopped event after an error as well.
		containerUpdateListeners.onContainerReloadStopped()
	}

	/**
	 * Hiding and showing, rather than replacing, keeps each child fragment's state across toggles;
	 * each is created only on first use under its tag.
	 */
	private fun showInlineFragment(showMap: Boolean) {
		val tx = childFragmentManager.beginTransaction()
		val listFrag = childFragmentManager.findFragmentByTag("list")
		val mapFrag = childFragmentManager.findFragmentByTag("map")

		if (showMap) {
			isShowingMap = true
			if (listFrag != null)
				tx.hide(listFrag)
			if (mapFrag != null)
				tx.show(mapFrag)
			else
				tx.add(R.id.mainFragment, ContainerMapFragment(),"map")
		} else {
			isShowingMap = false
			if (mapFrag != null)
				tx.hide(mapFrag)
			if (listFrag != null)
				tx.show(listFrag)
			else
				tx.add(R.id.mainFragment, ContainerListFragment(),"list")
		}

		tx.commit()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// If the action view is not a SearchView, nothing is configured.
		menu.findItem(R.id.menu_search)?.actionView.let { it as? SearchView }?.apply {
			queryHint = getString(R.string.search_hint)
			maxWidth = Int.MAX_VALUE
			setIconifiedByDefault(false)
			setOnQueryTextListener(object : SearchView.OnQueryTextListener {
				override fun onQueryTextChange(newText: String): Boolean {
					filterQuery = newText
					return true
				}

				// Returning false leaves submit to the SearchView's default handling, because
				// filtering already happens on each change.
				override fun onQueryTextSubmit(query: String): Boolean = false
			})
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		var result: Boolean
		val sortItem: MenuItem? = toolbar?.menu?.findItem(R.id.menu_sort)

		// Only FILLING_HIGH_TO_LOW gets the high-to-low icon; the other three modes use the
		// low-to-high icon.
		fun changeSortMode(mode: SortMode): Boolean {
			item.isChecked = true
			sortMode = mode
			var icon = R.drawable.ic_menu_sort_lowhigh
			if (mode == SortMode.FILLING_HIGH_TO_LOW)
				icon = R.drawable.ic_menu_sort_highlow
			sortItem?.icon = resources.getDrawable(icon)
			runFilter()
			return true
		}

		when (item.itemId) {
			android.R.id.home -> {
				// super is called only when onBackPressed does not handle the press.
				result = this@ContainerFragment.onBackPressed() || super.onOptionsItemSelected(item)
			}

			R.id.menu_map -> {
				// In a split layout the map lives in the detail pane, so the button returns the
				// pane to its root instead of toggling.
				if (isSplit)
					popDetailToRoot(true)
				else
					showInlineFragment(!isShowingMap)
				return true
			}

			R.id.menu_sort_serial -> return changeSortMode(SortMode.SERIAL)
			R.id.menu_sort_name -> return changeSortMode(SortMode.NAME)
			R.id.menu_sort_filling_low_to_high -> return changeSortMode(SortMode.FILLING_LOW_TO_HIGH)
			R.id.menu_sort_filling_high_to_low -> return changeSortMode(SortMode.FILLING_HIGH_TO_LOW)

			else -> {
				result = super.onOptionsItemSelected(item)
			}
		}

		return result
	}

	/**
	 * Example: query "a" with NAME mode keeps items whose matches("a") is true, then orders them
	 * by name.
	 */
	private fun runFilter() {
		// Filter
		containersToDisplay =
				if (filterQuery.isEmpty()) containerList.items
				else containerList.items.filter { it.item?.matches(filterQuery) ?: false }
		// Sort
		containersToDisplay = when (sortMode) {
			// Null items sort as "" or a fill rate of 0, which puts them first in ascending modes
			// and last in FILLING_HIGH_TO_LOW.
			SortMode.SERIAL -> containersToDisplay.sortedBy { it.item?.serial ?: "" }
			SortMode.NAME -> containersToDisplay.sortedBy { it.item?.name ?: "" }
			SortMode.FILLING_LOW_TO_HIGH -> containersToDisplay.sortedBy { it.item?.current?.fillRate ?: 0 }
			SortMode.FILLING_HIGH_TO_LOW -> containersToDisplay.sortedByDescending { it.item?.current?.fillRate ?: 0 }
		}
		// Inform list fragments
		containerUpdateListeners.onContainerNewDataAvailable()
	}

	override fun registerContainerUpdateListener(listener: OnContainerUpdateListener) {
		containerUpdateListeners.registeredListeners.add(listener)
		// A new listener is called at once so it can draw the current data without waiting for the
		// next change.
		listener.onContainerNewDataAvailable()
	}

	override fun unregisterContainerUpdateListener(listener: OnContainerUpdateListener) {
		containerUpdateListeners.registeredListeners.remove(listener)
	}

	override fun forceReload() {
		containerList.refresh()
	}

	override fun select(container: Container2Repo.Item, sender: Any?, arguments: Bundle?) {
		isInsideSelect = true

		selectedContainer = container
		containerUpdateListeners.onContainerSelected(sender)

		val containerArgs = container.argumentsBundle
		// Caller arguments are added to the container's bundle, and override keys that are already
		// there.
		arguments?.let { containerArgs?.putAll(it) }
		val curDetailFragment = detailFragment
		// Any detail other than the map or a container detail is popped to the root before the new
		// detail is shown.
		if (!(curDetailFragment is ContainerMapFragment) && !(curDetailFragment is ContainerDetailFragment))
			popDetailToRoot(false)
		// Nearest fragment (this one or an ancestor) currently showing a split layout
		var curFragment: SplitFragment? = null
		var candidate: Fragment? = this
		// Walks up from this fragment through its parents to the first one that is currently
		// split.
		while (candidate != null) {
			if (candidate is SplitFragment && candidate.isSplit) {
				curFragment = candidate
				break
			}
			candidate = candidate.parentFragment
		}
		if (curFragment != null) {
			val frag = ContainerDetailFragment()
			if (containerArgs != null)
				frag.arguments = containerArgs
			// An open container detail is replaced in place, while a new detail is pushed over the
			// map, passing whether the map is showing.
			if (curDetailFragment is ContainerDetailFragment)
				curFragment.replaceDetail(frag)
			else
				curFragment.pushDetail(frag, curDetailFragment is ContainerMapFragment)
		} else {
			// With no split layout, the detail opens in its own activity.
			val intent = Intent(context, ContainerDetailFragment.Activity::class.java)
			if (containerArgs != null)
				intent.putExtras(containerArgs)
			startActivity(intent)
		}

		isInsideSelect = false
	}

	override fun detailStackDidChange() {
		super.detailStackDidChange()
		// When the stack returns to the map outside select, the selection is cleared and listeners
		// get this fragment as the sender.
		if (!isInsideSelect && detailFragment is ContainerMapFragment && selectedContainer != null) {
			selectedContainer = null
			containerUpdateListeners.onContainerSelected(this)
		}
	}

	// region Convert from one identifier kind (serial/identifier) to looking directly at a container in the list

	private var waitingToSelectContainerWithSerial: String? = null
	/**
	 * At most one of these two is set at a time, since each show method clears the other.
	 */
	private var waitingToSelectContainerWithIdentifier: Int? = null
	private var storedAdditionalArguments: Bundle? = null

	private fun waitedOnContainer(): Repo.Item<Container2>? {
		// A match by identifier is used before a match by serial.
		val container2ByIdentifier = containerList.items.firstOrNull { it.item?.identifier == waitingToSelectContainerWithIdentifier }
		val container2BySerial = containerList.items.firstOrNull { it.item?.serial == waitingToSelectContainerWithSerial }
		return container2ByIdentifier ?: container2BySerial
	}

	private fun tryToConsumeWaitedOnContainerOrReloadDataIfPossible(additionalArguments: Bundle?) {
		// Without a view the request and its arguments stay pending and are only consumed during a
		// later server update.
		if (view != null) { // We're in UI already
			// With no match in the loaded list, the arguments are stored and a refresh is started;
			// the server update callbacks consume the request.
			if (waitedOnContainer() == null) {
				storedAdditionalArguments = additionalArguments
				containerList.refresh() // NOTE: consumeWaitedOnContainerIfNeeded() will be called by our onServerUpdateFinished
			} else {
				consumeWaitedOnContainerIfNeeded(false, additionalArguments)
			}
		} else {
			// Without a view, the request and its arguments stay pending.
			storedAdditionalArguments = additionalArguments
		}
	}

	private fun consumeWaitedOnContainerIfNeeded(alwaysClear: Boolean, additionalArguments: Bundle?) {
		val consumedContainer = waitedOnContainer()
		if (consumedContainer != null || alwaysClear) {
			// The toast appears only when a request was actually pending.
			if (consumedContainer == null && (waitingToSelectContainerWithIdentifier != null || waitingToSelectContainerWithSerial != null)) {
				toast(getString(R.string.scan_qr_container_not_found))
			}
			waitingToSelectContainerWithSerial = null
			waitingToSelectContainerWithIdentifier = null
			storedAdditionalArguments = null
		}
		// The found container is selected with the given arguments, which on server updates are
		// the stored ones.
		consumedContainer?.let { select(it as Container2Repo.Item, this, additionalArguments) }
	}

	/**
	 * Replaces any earlier pending request, whether by serial or by identifier.
	 */
	fun showContainerWithSerial(serial: String, additionalArguments: Bundle?) {
		waitingToSelectContainerWithIdentifier = null
		waitingToSelectContainerWithSerial = serial
		tryToConsumeWaitedOnContainerOrReloadDataIfPossible(additionalArguments)
	}

	fun showContainerWithIdentifier(identifier: Int, additionalArguments: Bundle?) {
		waitingToSelectContainerWithSerial = null
		waitingToSelectContainerWithIdentifier = identifier
		tryToConsumeWaitedOnContainerOrReloadDataIfPossible(additionalArguments)
	}

	// endregion
}
