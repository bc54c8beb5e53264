/*
 * Shows the containers supplied by a ContainerListManager as markers on a HERE map, and opens a
 * callout bubble for the one the user picks. onAttach finds the manager and registers for its
 * updates. onViewCreated waits for the map engine, then builds the map, restores the zoom area,
 * hooks up gestures and places the first markers. Each data update runs updateMarkers, which
 * compares the markers against the manager's list and replaces only what changed. The markers,
 * overlays, selectedMarker and currentCallout fields are shared state that ties marker taps,
 * callouts and their dismissal together.
 */
package com.lanretro.smartcitymanager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.here.android.mpa.cluster.ClusterLayer
import com.here.android.mpa.cluster.ClusterViewObject
import com.here.android.mpa.common.GeoBoundingBox
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapContainer
import com.here.android.mpa.mapping.MapGesture
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapOverlay
import com.here.android.mpa.mapping.MapView
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.model.Container2
import com.lanretro.smartcitymanager.util.CalloutLayout
import com.lanretro.smartcitymanager.util.ContainerListManager
import com.lanretro.smartcitymanager.util.CountryBoundingBox
import com.lanretro.smartcitymanager.util.MapHelper
import com.lanretro.smartcitymanager.util.OnContainerUpdateListener

import kotlin.math.ceil

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ContainerMapFragment : Fragment(), OnContainerUpdateListener {

    // region Members

    private var containerLayer = MapContainer()
    /**
     * The map gets both layers, but updateMarkers puts markers into only one of them, picked by
     * useGrouping.
     */
    private var clusterLayer = ClusterLayer()

    /**
     * Keyed by marker object, so a marker recreated for the same container is a new key; the repo
     * item is the value that taps and callouts look up.
     */
    private var markers = HashMap<MapMarker, Container2Repo.Item>()
    /**
     * Set together with currentCallout by showCalloutForMarker, and cleared together with it by
     * dismissCallout.
     */
    private var selectedMarker: MapMarker? = null
    private var currentCallout: CalloutLayout? = null
    /**
     * Keyed by callout so a fade-out that ends after a newer callout was shown still removes its
     * own overlay.
     */
    private var overlays = HashMap<CalloutLayout, MapOverlay>()
    /**
     * Kept on the fragment instance, so it outlives a recreated view and lets the map return to
     * the last area the user looked at.
     */
    private var previousBoundingBox: GeoBoundingBox? = null

    private var manager: ContainerListManager? = null
    /**
     * When true, markers go to clusterLayer and a tap can select a cluster; otherwise they go
     * straight into containerLayer.
     */
    private var useGrouping: Boolean = false

    // endregion

    // region OnContainerUpdateListener

    override fun onContainerReloadStarted() {}

    override fun onContainerReloadStopped() {}

    override fun onContainerReloadError(message: String) {}

    override fun onContainerNewDataAvailable() {
        // Data that arrives before the engine is ready is not lost, because the init callback ends
        // with its own updateMarkers call.
        if (!MapHelper.isInitialized) return
        updateMarkers()
    }

    override fun onContainerSelected(sender: Any?) {
        // calloutTapped passes this fragment as sender, so its own selection keeps the callout
        // open while a selection from elsewhere closes it.
        if (sender == this) return
        dismissCallout(true)
    }

    // endregion

    // region Fragment Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_container_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        // region Initialize Map

        MapHelper.waitForEngineInitialization(context, this) {
            // Returns from the init callback without building the map when the view has no map.
            val mapView = requireView().findViewById<MapView>(R.id.map) ?: return@waitForEngineInitialization

            mapView.map = Map().apply {
                projectionMode = Map.Projection.MERCATOR
                addClusterLayer(clusterLayer)
                addMapObject(containerLayer)
                positionIndicator.isVisible = true
            }

            if (previousBoundingBox == null) {
                // First time opening map, zoom to the country of the current locale
                CountryBoundingBox.boundingBoxForCurrentLocale()?.let {
                    // Top-left is (max latitude, min longitude) and bottom-right is (min latitude,
                    // max longitude); if no box exists for the locale, the map keeps its default
                    // view.
                    mapView.map?.zoomTo(
                            GeoBoundingBox(GeoCoordinate(it.latitudeMax, it.longitudeMin), GeoCoordinate(it.latitudeMin, it.longitudeMax)),
                            Map.Animation.NONE, 0f)
                }
            } else {
                // Map had already been shown, go back to existing zoom area
                mapView.map?.zoomTo(previousBoundingBox!!, Map.Animation.NONE, 0f)
            }

            // region Map Events

            mapView.mapGesture?.addOnGestureListener(object : MapGesture.OnGestureListener.OnGestureListenerAdapter() {
                // Only the first selected object is handled, and true is returned even when it is
                // neither a cluster nor a marker.
                override fun onMapObjectsSelected(objects: MutableList<ViewObject>): Boolean {
                    ensureRunOnMainThread {
                        val obj = objects.first()
                        when (obj) {
                            is ClusterViewObject -> {
                                didSelectCluster(obj)
                            }

                            is MapMarker -> {
                                didSelectMarker(obj)
                            }
                        }
                    }
                    return true
                }

                override fun onTapEvent(point: PointF): Boolean {
                    ensureRunOnMainThread {
                        dismissCallout(true)
                    }
                    // Returning false leaves the tap unconsumed after queuing the callout
                    // dismissal.
                    return false
                }

                override fun onPanEnd() {
                    super.onPanEnd()
                    ensureRunOnMainThread {
                        saveBoundingBox()
                    }
                }

                // Zooming changes the marker's screen position, so the callout is closed and the
                // new visible area is saved.
                override fun onPinchZoomEvent(scaleFactor: Float, point: PointF): Boolean {
                    ensureRunOnMainThread {
                        dismissCallout(true)
                        saveBoundingBox()
                    }
                    return false
                }
            }, 0, true)

            // endregion

            mapView.onResume()

            // endregion

            updateMarkers()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with waitForEngineInitialization, which was given this fragment as its owner.
        MapHelper.stopWaitingOnInitialization(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The manager can be either the parent fragment or the hosting activity

        var manager: ContainerListManager? = null

        // The nearest ancestor fragment that implements ContainerListManager wins over the hosting
        // activity.
        var currentFragment: Fragment? = parentFragment

        while (currentFragment != null) {
            if (currentFragment is ContainerListManager) {
                manager = currentFragment
                break
            }

            currentFragment = currentFragment.parentFragment
        }

        if (manager == null && context is ContainerListManager) {
            manager = context
        }

        if (manager == null) {
            throw RuntimeException("$context or parent fragments must implement ContainerListManager")
        }

        // Registration happens before the field is set, and onDetach undoes both, so updates reach
        // this fragment only while it is attached.
        manager.registerContainerUpdateListener(this)

        this.manager = manager
    }

    override fun onDetach() {
        super.onDetach()
        manager?.unregisterContainerUpdateListener(this)
        manager = null
    }

    // endregion

    // region Functions

    internal fun ensureRunOnMainThread(callback: () -> Unit) {
        // The callback never runs inline: it goes through a background task that posts it to the
        // UI thread, so it runs after the map callback has returned.
        doAsync { uiThread { callback() } }
    }

    internal fun saveBoundingBox() {
        // Does nothing before the engine is ready, so previousBoundingBox keeps its last value.
        if (MapHelper.isInitialized) {
            val mapView = requireView().findViewById<MapView>(R.id.map)

            previousBoundingBox = mapView?.map?.boundingBox
        }
    }

    private fun updateMarkers() {
        // Guard

        if (view?.findViewById<MapView>(R.id.map) == null) return

        // Create a data structure for easy searching through existing markers

        val selectedContainer = selectedMarker?.let { markers[it] }
        // With no manager the list is empty, every marker is removed, and a selected callout is
        // dismissed.
        val containers = manager?.containersToDisplay ?: arrayListOf()
        // Throws if any item is null; if two containers share an identifier, the one later in the
        // list is kept.
        val containerByIdentifier = containers.associateBy { it.item!!.identifier }

        // region Delete Markers

        var oldMarkers = mutableListOf<MapMarker>()
        // Holds identifiers rather than markers, so a container is created only when no kept
        // marker already covers its identifier.
        val markersToRetain = HashSet<Int>()

        // A marker is kept only if its identifier is still displayed at exactly the marker's
        // coordinates and with the same icon. The repo item holds the new data already, so a moved
        // or refilled container is compared with its marker, and gets a new one.
        for ((marker, container) in markers) {
            val newerContainer = containerByIdentifier[container.item!!.identifier]
            if (newerContainer != null && newerContainer.item!!.latitude == marker.coordinate.latitude && newerContainer.item!!.longitude == marker.coordinate.longitude
                    && marker.icon.bitmap?.sameAs(newerContainer.item!!.mapMarkerBitmap(requireContext())) == true) {
                markersToRetain.add(newerContainer.item!!.identifier)
            } else {
                oldMarkers.add(marker)
            }
        }

        // Now remove markers from layer and corresponding data model

        if (useGrouping) {
            clusterLayer.removeMarkers(oldMarkers)
        } else {
            oldMarkers.forEach {
                containerLayer.removeMapObject(it)
            }
        }

        // Runs after the layer removal, while the markers can still be looked up.
        oldMarkers.forEach {
            markers.remove(it)
        }

        // endregion

        // region Create Missing Markers

        val containersToCreate = containers.filter { !markersToRetain.contains((it.item as Container2).identifier) }

        // Each new marker is registered in markers before being added to a layer, so a tap on it
        // can always be resolved.
        val newMarkers = containersToCreate.map { container2 ->
            val containerItem = container2.item as Container2
            val marker = containerItem.getMapMarker(requireContext())
            markers[marker] = container2
            marker
        }

        if (useGrouping) {
            clusterLayer.addMarkers(newMarkers)
        } else {
            newMarkers.forEach {
                containerLayer.addMapObject(it)
            }
        }

        // If the container that was selected on the map before we reloaded the data exists still, we need to recreate the callout
        if (selectedContainer != null) {
            // The callout is rebuilt without animation, because the selected container's marker
            // may be a new object after this update.
            if (containerByIdentifier.containsKey((selectedContainer.item as Container2).identifier)) {
                markers.entries.forEach {
                    val marker = it.key
                    val container = it.value

                    // Matching by identifier finds whichever marker now stands for the selected
                    // container, old or newly created.
                    if ((container.item as Container2).identifier == (selectedContainer.item as Container2).identifier) {
                        showCalloutForMarker(marker, false)
                    }
                }
            } else {
                // The selected container no longer exists
                dismissCallout(true)
            }
        }

        // endregion
    }

    /**
     * At maximum zoom a cluster cannot be split any further, so its members are offered in a list;
     * otherwise the map zooms in one level to break it up.
     */
    internal fun didSelectCluster(cluster: ClusterViewObject) {
        // Guard

        if (requireView().findViewById<MapView>(R.id.map) == null) return

        // Animate to cluster if max zoom level, or present picker for list for markers

        if (requireView().findViewById<MapView>(R.id.map)?.map?.zoomLevel == requireView().findViewById<MapView>(R.id.map)?.map?.maxZoomLevel) {
            val markers = cluster.markers
            // Throws if the cluster holds a marker that is not tracked in markers.
            val containers = markers.map { this.markers[it]!! }
            val items = containers.map { (it.item as Container2).serial }.toTypedArray()
            val alert = AlertDialog.Builder(context)
            alert.setTitle(getString(R.string.title_select_container_from_list_map))
            // Serials and markers come from the same collection in the same order, so the picked
            // index maps back to its marker.
            alert.setItems(items, {_, index ->
                didSelectMarker(markers.elementAt(index))
            })
            alert.setNeutralButton(getString(R.string.action_cancel), { _, _ -> })
            alert.show()
        } else {
            val newCenter = cluster.boundingBox.center
            // Centers on the cluster's bounding box one zoom level deeper with a bow animation,
            // for example from 14 to 15, and resets orientation and tilt to 0.
            requireView().findViewById<MapView>(R.id.map)?.map?.setCenter(newCenter, Map.Animation.BOW, (requireView().findViewById<MapView>(R.id.map)?.map!!.zoomLevel + 1), 0f, 0f)
        }
    }

    /**
     * Taps on markers this fragment does not track are ignored.
     */
    internal fun didSelectMarker(marker: MapMarker) {
        // Guard

        this.markers[marker] ?: return

        showCalloutForMarker(marker, true)
    }

    private fun showCalloutForMarker(marker: MapMarker, animated: Boolean) {
        // Guard

        this.dismissCallout(false)

        // The old callout is removed first without fading, so a missing container leaves nothing
        // selected.
        val container = this.markers[marker] ?: return

        selectedMarker = marker

        // Calculate coordinate of callout anchor point

        val coordinate = marker.coordinate
        val markerHeight = marker.icon.height

        val latitude = coordinate.latitude
        val longitude = coordinate.longitude
        val altitude = 0.0

        val geo = GeoCoordinate(latitude, longitude, altitude)

        // The overlay is pinned at the marker's own coordinate with altitude 0; the anchor point
        // set after layout moves the bubble above it.
        val callout = createCalloutForContainer(container)

        // Create an overlay for it

        currentCallout = callout

        callout.requestLayout()
        callout.forceLayout()

        val overlay = MapOverlay(callout, geo)

        overlays[callout] = overlay

        // The callout's size is only known after layout, so the anchor is set in a one-time global
        // layout listener; if the observer is not alive, the anchor is never set.
        if (callout.viewTreeObserver.isAlive) {
            callout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    callout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val calloutWidth = callout.measuredWidth
                    val calloutHeight = callout.measuredHeight
                    // With width 200, height 100, marker height 40 and blur radius 8, the anchor
                    // is (100, ceil(100 + 20 - 8)) = (100, 112): centered horizontally, below the
                    // bubble by half the marker height less the shadow.
                    val anchorPoint = PointF((ceil((calloutWidth / 2f).toDouble())).toFloat(),
                            (ceil((calloutHeight + markerHeight.toFloat() / 2 - callout.shadowBlurRadius).toDouble()).toFloat()))
                    overlay.anchorPoint = anchorPoint
                    val calloutParent = callout.parent as? View
                    calloutParent?.requestLayout()
                    if (animated) {
                        callout.alpha = 0f
                        callout.scaleX = 0.7f
                        callout.scaleY = 0.7f
                        // Fades in from 0.7 scale; the curve's second control point has a y above
                        // 1, so the scale overshoots before it settles at 1.
                        callout.animate()
                                .alpha(1f).scaleX(1f).scaleY(1f)
                                .setInterpolator(PathInterpolator(0.59367f, 0.12066f, 0.18878f, 1.5814f))
                                .duration = 250L
                    }
                }
            })
        }

        // Show overlay on map

        requireView().findViewById<MapView>(R.id.map)?.map?.addMapOverlay(overlay)
    }

    private fun createCalloutForContainer(container: Container2Repo.Item): CalloutLayout {
        // Initialize callout layout, update text, and icon

        val calloutLayout = LayoutInflater.from(context).inflate(R.layout.reusable_map_callout, null) as CalloutLayout

        // A container with no current reading shows 0 percent.
        val fillRate = container.item!!.current?.fillRate ?: 0
        val fillRateValue = getString(R.string.container_info_percentage, fillRate)
        val containerDescription = (container.item as Container2).name

        calloutLayout.findViewById<TextView>(R.id.title).text = (container.item as Container2).serial

        calloutLayout.findViewById<TextView>(R.id.subTitle).text = calloutLayout.context?.getString(R.string.container_map_bubble_text, containerDescription, fillRateValue)

        val iconBitmap = (container.item as Container2).mapMarkerBitmap(calloutLayout.context!!)

        // Without a bitmap, the image view keeps whatever the layout defines.
        if (iconBitmap != null) {
            calloutLayout.findViewById<ImageView>(R.id.image).setImageBitmap(iconBitmap)
        }

        // A tap on the bubble hands the container to the manager through calloutTapped.
        calloutLayout.setOnClickListener { calloutTapped() }

        return calloutLayout
    }

    /**
     * Selection state is cleared at once, but when animated the overlay stays on the map until the
     * 250 ms fade ends.
     */
    internal fun dismissCallout(animated: Boolean) {
        currentCallout?.let { callout ->
            if (animated) {
                callout.animate()
                        .alpha(0f)
                        .setDuration(250L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                calloutDidDisappear(callout)
                            }
                        })
            } else {
                calloutDidDisappear(callout)
            }

            // Because these are cleared right away, a callout shown during the fade is not touched
            // when the fade ends.
            selectedMarker = null
            currentCallout = null
        }
    }

    private fun calloutDidDisappear(callout: CalloutLayout) {
        // Uses the overlays map so each callout removes only its own overlay, and only once.
        overlays[callout]?.let {
            requireView().findViewById<MapView>(R.id.map)?.map?.removeMapOverlay(it)
            overlays.remove(callout)
        }
    }

    private fun calloutTapped() {
        // Guard

        val marker = selectedMarker ?: return
        // Passing this fragment as sender keeps onContainerSelected from dismissing the callout
        // that was just tapped.
        val container = markers[marker] ?: return

        // Display additional information for the container

        manager?.select(container, this, null)
    }
}
