/*
 * Shows one container from the session's container repository, with its data, a map marker and
 * buttons that open related screens. onCreate resolves the repository item from the arguments and
 * starts a background refresh, and onBind copies the item and user info into the data binding.
 * Each sub-screen receives the container's arguments bundle and opens either as a dialog or as its
 * own activity. Between onResume and onPause the fragment listens to the item, so repository
 * updates rebind the views and server errors show in the warning view.
 */
package com.lanretro.smartcitymanager

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapView
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.databinding.FragmentContainerDetailBinding
import com.lanretro.smartcitymanager.model.Container2
import com.lanretro.smartcitymanager.model.ProductType
import com.lanretro.smartcitymanager.util.MapHelper
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.SplitFragment
import com.lanretro.smartcitymanager.util.WarningView
import com.lanretro.smartcitymanager.util.applicationToast
import com.lanretro.smartcitymanager.util.doWithProgressDialog
import java.util.Calendar

/**
 * Registers itself as the item's update listener, so the three callbacks below run only while the
 * fragment is resumed.
 */
class ContainerDetailFragment : PowerFragment<FragmentContainerDetailBinding>(), Repo.Item.OnUpdateListener<Container2> {

    /**
     * Set in onCreate, so any use before then throws because the property is lateinit.
     */
    private lateinit var container: Container2Repo.Item
    /**
     * True only when the arguments carry cameFromScanner and the product is DATA_FILL; onResume
     * acts on it once and clears it.
     */
    private var shouldOpenReportEmptying = false

    override val layoutId = R.layout.fragment_container_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires an active session: the !! throws when there is none.
        container = Api.getInstance(requireContext()).session!!.container2Repo.fromArgumentsBundle(arguments)
        // Comparing with true also covers null arguments, which yield false.
        shouldOpenReportEmptying = arguments?.getBoolean("cameFromScanner") == true && container.item?.product == ProductType.DATA_FILL

        // The refresh starts only when the item resolved; later results reach the fragment through
        // the update callbacks.
        container.item?.apply {
            // Refresh the item from the server in the background; failures are ignored
            Thread {
                try {
                    container.updateFromServer()
                } catch (e: Exception) {}
            }.start()
        }
    }

    /**
     * Runs on first binding and again from onItemUpdated, so it has to be repeatable and rebuilds
     * every bound value each time.
     */
    override fun onBind() {
        toolbar?.title = container.item?.name
        binding.context = binding.root.context
        binding.container = container.item
        binding.userInfo = Api.getInstance(requireContext()).session!!.userInfo
        // The two visibilities are always opposite: a DATA_FILL product hides the views bound to
        // visibility and shows those bound to reverseVisibility, and every other product does the
        // reverse.
        if (container.item?.product == ProductType.DATA_FILL) {
            binding.apply {
                visibility = View.GONE
                reverseVisibility = View.VISIBLE
            }
        } else {
            binding.apply {
                visibility = View.VISIBLE
                reverseVisibility = View.GONE
            }
        }
        binding.openContainerVisibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FloatingActionButton>(R.id.fabButton).setOnClickListener {
            // The bundle may be null, in which case the new screen gets no arguments and no
            // extras.
            val bundle = container.argumentsBundle
            val fragment = ServiceAddFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            // The same window check decides between dialog and activity for each sub-screen opened
            // here.
            if (fragment.shouldShowDialog(requireActivity().window)) {
                fragment.show(parentFragmentManager, null)
            } else {
                val intent = Intent(context, ServiceAddFragment.Activity::class.java)
                if (bundle != null) intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.addressTextView).setOnClickListener { editAddress() }
        requireView().findViewById<TextView>(R.id.installationDateTextView).setOnClickListener { editInstallationDate() }
        requireView().findViewById<Button>(R.id.routeButton).setOnClickListener { showDialogOrActivity(RouteFragment(), RouteFragment.Activity::class.java) }
        requireView().findViewById<Button>(R.id.servicesButton).setOnClickListener { showDialogOrActivity(ContainerServiceFragment(), ContainerServiceFragment.Activity::class.java) }
        requireView().findViewById<Button>(R.id.reportEmptyingButton).setOnClickListener { showReportEmptying() }
        // Bound to openContainerVisibility, which keeps it hidden.
        requireView().findViewById<Button>(R.id.openContainerButton).setOnClickListener { openContainer() }

        // The block runs once the map engine is ready, and it is registered under this fragment so
        // onDestroy can stop the wait.
        MapHelper.waitForEngineInitialization(requireContext(), this) {
            val mapView = requireView().findViewById<MapView>(R.id.map)
            val map = Map()
            container.item?.apply {
                map.setCenter(getGeoCoordinate(), Map.Animation.NONE)
                map.addMapObject(getMapMarker(requireContext()))
            }
            // Picks the midpoint of the zoom range; for example, a range of 2 to 20 gives 11.
            map.zoomLevel = (map.maxZoomLevel + map.minZoomLevel) / 2
            mapView.setMap(map)
            // The map view is resumed by hand because it is created after the fragment's own
            // onResume may already have run.
            mapView.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Look for the nearest enclosing split fragment that is currently split
        var current: Fragment? = this
        var splitFragment: SplitFragment? = null
        // Walks up the parent chain and stops at the first SplitFragment whose isSplit is true; a
        // split fragment that is not split is skipped.
        while (current != null) {
            if (current is SplitFragment && current.isSplit) {
                splitFragment = current
                break
            }
            current = current.parentFragment
        }
        if (splitFragment != null) {
            // In split mode the app bar stays collapsed and can't be dragged
            (requireView().findViewById<AppBarLayout>(R.id.app_bar)).apply {
                setExpanded(false, false)
                (requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)).isNestedScrollingEnabled = false

                ((layoutParams as CoordinatorLayout.LayoutParams).also {
                    if (it.behavior == null) {
                        it.behavior = AppBarLayout.Behavior()
                    }
                }.behavior as AppBarLayout.Behavior).apply {
                    setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                        override fun canDrag(appBarLayout: AppBarLayout) = false
                    })
                }
            }
        }
        // Paired with the unregister in onPause, so the listener is active only while the fragment
        // is resumed.
        container.registerUpdateListener(this)
        // After a scan the report screen opens once: through the root's container tab when this
        // detail is part of it, else from here.
        if (shouldOpenReportEmptying) {
            shouldOpenReportEmptying = false
            val root = activity as? RootActivity
            if (root != null) root.showReportEmptyingScreenIfPossible() else showReportEmptying()
        }
    }

    /**
     * Unregistering before super stops update callbacks from reaching views while the fragment
     * pauses.
     */
    override fun onPause() {
        container.unregisterUpdateListener(this)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the waitForEngineInitialization call in onViewCreated, which used this
        // fragment as its key.
        MapHelper.stopWaitingOnInitialization(this)
    }

    override fun onItemUpdated(item: Repo.Item<Container2>) {
        // Rebinds everything and then flushes the binding, so the new values appear now instead of
        // on the next frame.
        onBind()
        binding.executePendingBindings()
    }

    override fun onServerUpdateStarted(item: Repo.Item<Container2>) {
        (requireView().findViewById<WarningView>(R.id.warningView))?.setOnClickListener(null)
        (requireView().findViewById<WarningView>(R.id.warningView))?.dismiss()
    }

    override fun onServerUpdateFinished(item: Repo.Item<Container2>, error: Throwable?) {
        // Only failures show a warning; the text is the localized message, or else the plain
        // message.
        if (error != null) {
            (requireView().findViewById<WarningView>(R.id.warningView))?.show(error.localizedMessage ?: error.message ?: "", true)
        }
    }

    /**
     * Returns without any feedback when the user may not edit addresses or the item has not
     * resolved.
     */
    private fun editAddress() {
        Api.getInstance(requireContext()).session!!.also {
            when {
                !it.userInfo.mayEditContainerAddress -> return
                container.item == null -> return
            }
        }
        val bundle = container.argumentsBundle
        val fragment = ContainerAddressEditFragment()
        if (bundle != null) {
            fragment.arguments = bundle
        }
        if (fragment.shouldShowDialog(requireActivity().window)) {
            fragment.show(parentFragmentManager, null)
        } else {
            val intent = Intent(context, ContainerAddressEditFragment.Activity::class.java)
            if (bundle != null) intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun openContainer() {
        doWithProgressDialog(getString(R.string.container_detail_opening), {
            Api.getInstance(requireContext()).openSmartAccessContainer(container.item?.identifier ?: 0)
        }, {
            // The result callback gets the error; null means the open request succeeded.
            if (it == null) {
                applicationToast(getString(R.string.container_detail_opening_success))
            } else {
                applicationToast(getString(R.string.container_detail_opening_failed))
            }
        })
    }

    /**
     * Needs a resolved item and the installation-date permission, and otherwise returns without
     * any feedback.
     */
    private fun editInstallationDate() {
        val item = container.item ?: return
        if (!Api.getInstance(requireContext()).session!!.userInfo.mayEditContainerInstallationDate) return
        // Starts at the current time and switches to the stored installation date when one exists,
        // so the picker opens on that date.
        val calendar = Calendar.getInstance().apply { item.installationDate?.let { time = it } }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val date = calendar.apply { set(year, month, day) }.time
            doWithProgressDialog(getString(R.string.title_saving), {
                // If the save throws, the reload below is not reached and the failure toast is
                // shown.
                Api.getInstance(requireContext()).saveInstallationDateForContainer(item.identifier, date)
                // Reloaded so the views show the date as the server now has it.
                container.updateFromServer()
            }, {
                if (it == null) {
                    applicationToast(getString(R.string.edit_installation_date_success))
                } else {
                    applicationToast(getString(R.string.edit_installation_date_failed))
                }
            })
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Used both by the report button and by onResume after a scan when the host is not a
     * RootActivity.
     */
    private fun showReportEmptying() = showDialogOrActivity(ReportEmptyingFragment(), ReportEmptyingFragment.Activity::class.java)

    /**
     * The container's arguments bundle goes either to a dialog or to a separate activity,
     * depending on the window, as for the add-service screen.
     */
    private fun showDialogOrActivity(fragment: PowerFragment<*>, activityClass: Class<*>) {
        val bundle = container.argumentsBundle
        // Unlike the fab and address handlers, this assigns the bundle directly, without checking
        // it for null.
        fragment.arguments = bundle
        if (fragment.shouldShowDialog(requireActivity().window)) {
            fragment.show(parentFragmentManager, null)
        } else {
            startActivity(Intent(context, activityClass).putExtras(bundle))
        }
    }

    /**
     * Lets this fragment be started as an activity of its own, in the same way as the Activity
     * classes used by the sub-screens above.
     */
    class Activity : PowerFragment.Activity<ContainerDetailFragment>(ContainerDetailFragment::class)
}
