/*
 * Shows a driving route on a HERE map from the device's last known location to the position of the
 * container selected by the fragment arguments. The container is loaded in onCreate. Once the map
 * engine reports it is ready, onViewCreated attaches a new Map and starts a chain:
 * checkLocationPermission, then waitOnLocation, then startRouting, then showRoute. Any failing
 * step ends in showError instead. The loading text view reports each stage. The router field holds
 * the one running calculation, so that a new route or onDestroy can cancel it.
 */
package com.lanretro.smartcitymanager

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.Image
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapRoute
import com.here.android.mpa.mapping.MapView
import com.here.android.mpa.routing.CoreRouter
import com.here.android.mpa.routing.Route
import com.here.android.mpa.routing.RouteOptions
import com.here.android.mpa.routing.RoutePlan
import com.here.android.mpa.routing.RouteResult
import com.here.android.mpa.routing.RouteWaypoint
import com.here.android.mpa.routing.RoutingError
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.databinding.FragmentRouteBinding
import com.lanretro.smartcitymanager.util.DrawableHelper
import com.lanretro.smartcitymanager.util.MapHelper
import com.lanretro.smartcitymanager.util.PowerFragment

import kotlin.math.round

class RouteFragment : PowerFragment<FragmentRouteBinding>() {
    override val layoutId: Int = R.layout.fragment_route
    override val dialogScreenRatio: Float = 0.75f

    /**
     * Set in onCreate, before any view callback reads it; item may still be null, and each use
     * guards for that.
     */
    private lateinit var container: Container2Repo.Item
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Kept so a running calculation can be cancelled; null until the first routing starts.
     */
    private var router: CoreRouter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val api = Api.getInstance(requireContext())
        // A session must exist here, and the arguments must select a container, or this throws.
        container = api.session!!.container2Repo.fromArgumentsBundle(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        container.item?.let { toolbar?.title = getString(R.string.route_title, it.serial) }

        showInlineMessage(getString(R.string.route_initializing_maps))
        // The map can only be built after the engine is ready, so everything after this, including
        // the location flow, runs in this callback.
        MapHelper.waitForEngineInitialization(requireContext(), this) {
            requireView().findViewById<MapView>(R.id.map).apply {
                val map = Map()

                map.positionIndicator.isVisible = true

                requireView().findViewById<MapView>(R.id.map).onResume()
                // Inside apply this is the MapView, so the new Map is attached to the view here;
                // showRoute later reads it back through the view's map property.
                this.map = map
            }

            checkLocationPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // A route still running at destroy time reports ROUTING_CANCELLED, which the listener
        // ignores.
        router?.cancel()
        // Pairs with the waitForEngineInitialization call made with this same fragment in
        // onViewCreated.
        MapHelper.stopWaitingOnInitialization(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty grantResults array happens when the request was interrupted, and it counts
            // as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                waitOnLocation()
            else
                showError(getString(R.string.route_error_permission))
        }
    }

    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            // The answer arrives in onRequestPermissionsResult under LOCATION_PERMISSION_CODE.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_CODE)
        else
            waitOnLocation()
    }

    private fun waitOnLocation() {
        showInlineMessage(getString(R.string.route_determining_current_location))

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // lastLocation is null when the device has no recent fix, so that case shows an error
        // instead of routing. Only the success path is handled here, and only while the screen
        // still has its view.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (view == null) return@addOnSuccessListener
            if (location != null) {
                startRouting(location)
            } else
                showError(getString(R.string.route_error_location))
        }
    }

    private fun startRouting(location: Location) {
        showInlineMessage(getString(R.string.route_calculate_route))

        val currentLocation = GeoCoordinate(location.latitude, location.longitude)
        // Without a container item there is no destination, so routing stops here and the
        // calculate-route message stays shown.
        val target = container.item?.let { GeoCoordinate(it.latitude, it.longitude) } ?: return

        val routeOptions = RouteOptions()
        routeOptions.routeType = RouteOptions.Type.BALANCED
        routeOptions.transportMode = RouteOptions.TransportMode.CAR
        routeOptions.setFerriesAllowed(false)
        routeOptions.setCarpoolAllowed(false)

        val routePlan = RoutePlan()
        // Two stop waypoints in order, current location first and the container second, so the
        // route has exactly one leg.
        routePlan.addWaypoint(RouteWaypoint(currentLocation, RouteWaypoint.Type.STOP_WAYPOINT))
        routePlan.addWaypoint(RouteWaypoint(target, RouteWaypoint.Type.STOP_WAYPOINT))
        routePlan.routeOptions = routeOptions

        // Only one route calculation at a time
        router?.cancel()
        router = CoreRouter().apply {
            this.calculateRoute(routePlan, object : CoreRouter.Listener {
                override fun onProgress(percentage: Int) {}
                override fun onCalculateRouteFinished(routeResults: MutableList<out RouteResult>, error: RoutingError) {
                    // Only the first result is drawn; no error combined with an empty list falls
                    // through to the error message.
                    if (error === RoutingError.NONE && routeResults.size > 0) {
                        val route = routeResults[0].route
                        showRoute(route)
                    } else if (error !== RoutingError.ROUTING_CANCELLED)
                        showError(getString(R.string.route_error_route))
                }
            })
        }
    }

    private fun showError(text: String) {
        // Hiding the bar marks the message as final rather than a progress stage.
        requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.GONE
        showInlineMessage(text)
    }

    private fun showInlineMessage(text: String) {
        requireView().findViewById<TextView>(R.id.loadingTextView).text = text
    }

    private fun hideLoadingView(animate: Boolean = false) {
        // Only the fading path checks for the wrapper first; the direct path relies on the safe
        // call instead.
        if (animate && requireView().findViewById<LinearLayout>(R.id.loadingWrapper) != null)
            requireView().findViewById<LinearLayout>(R.id.loadingWrapper).animate()
                    .alpha(0f)
                    .setDuration(250L)
                    .setListener(object: AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // After the 250 ms fade to zero alpha, the wrapper is also taken out
                            // of the layout.
                            requireView().findViewById<LinearLayout>(R.id.loadingWrapper)?.visibility = View.GONE
                        }
                    })
        else
            requireView().findViewById<LinearLayout>(R.id.loadingWrapper)?.visibility = View.GONE
    }

    private fun formatDuration(duration: Int): String {
        // Splits seconds into whole hours and leftover minutes, and drops the seconds. For
        // example, 5400 gives 1 h and 30 min, 3600 gives hours only, and 59 gives 0 minutes.
        val hours = duration / (3600)
        val minutes = (duration - hours * 3600) / 60

        return if (hours > 0 && minutes > 0)
            getString(R.string.route_distance_format_hours_min, hours, minutes)
        else if (hours > 0)
            getString(R.string.route_distance_format_hours, hours)
        else
            getString(R.string.route_distance_format_minutes, minutes)
    }

    private fun formatLength(length: Int): String =
        if (length / 1000 < 1)
            getString(R.string.route_distance_format_m, length)
        else if (length / 1000 < 10)
            /**
             * From 1 km to under 10 km it is shown as fractional km, for example 2500 gives 2.5.
             */
            getString(R.string.route_distance_format_km_frac, length / 1000f)
        else
            getString(R.string.route_distance_format_km, round(length / 1000f).toInt())

    private fun showRoute(route: Route) {
        hideLoadingView(true)

        val mapRoute = MapRoute(route)
        requireView().findViewById<MapView>(R.id.map).map?.addMapObject(mapRoute)
        // Zooms to fit the whole route at once, with no animation.
        route.boundingBox?.let { requireView().findViewById<MapView>(R.id.map).map?.zoomTo(it, Map.Animation.NONE, 0f) }
        requireView().findViewById<MapView>(R.id.map).map?.positionIndicator?.isVisible = true

        container.item?.let { requireView().findViewById<MapView>(R.id.map).map?.addMapObject(it.getMapMarker(requireContext())) }

        // The double-bang throws if the vector drawable cannot be made into a bitmap.
        val startPinImage = Image().apply { setBitmap(DrawableHelper.bitmapFromVector(R.drawable.ic_start_pin, requireContext())!!) }
        route.start?.let { requireView().findViewById<MapView>(R.id.map).map?.addMapObject(MapMarker(it, startPinImage)) }

        // Travel time over the whole route
        val ttaExcluding = route.getTtaExcludingTraffic(Route.WHOLE_ROUTE)
        // The distance label stays unset when the route has no travel time.
        if (ttaExcluding != null) {
            val distance = formatLength(route.length)
            val travelTime = formatDuration(ttaExcluding.duration)
            requireView().findViewById<TextView>(R.id.distanceTextView)?.text = getString(R.string.route_distance_title, distance, travelTime)
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this fragment's location request apart
         * from others.
         */
        const val LOCATION_PERMISSION_CODE = 1
    }

    /**
     * Activity type bound to this fragment class through PowerFragment.Activity.
     */
    class Activity : PowerFragment.Activity<RouteFragment>(RouteFragment::class)
}
