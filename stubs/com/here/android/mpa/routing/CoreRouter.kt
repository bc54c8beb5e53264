// Stand-in for the HERE maps SDK (com.here.android.mpa), which no registry serves: routing. A route is
// the straight line through the plan's waypoints; its length is the great-circle distance, its travel
// time that length at an assumed 50 km/h. Like the real router it answers later, on the main looper.
package com.here.android.mpa.routing

import android.os.Handler
import android.os.Looper
import com.here.android.mpa.common.GeoBoundingBox
import com.here.android.mpa.common.GeoCoordinate
import kotlin.math.roundToInt

private const val METRES_PER_SECOND = 50 / 3.6

class CoreRouter {
    interface Listener {
        fun onProgress(percentage: Int)
        fun onCalculateRouteFinished(routeResults: MutableList<out RouteResult>, error: RoutingError)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Pair<Runnable, Listener>? = null

    fun calculateRoute(plan: RoutePlan, listener: Listener) {
        val route = Route(plan.waypoints.map { it.coordinate })
        val answer = Runnable {
            pending = null
            listener.onCalculateRouteFinished(mutableListOf(RouteResult(route)), RoutingError.NONE)
        }
        pending = answer to listener
        handler.post(answer)
    }

    /** A calculation still pending answers ROUTING_CANCELLED instead. */
    fun cancel() {
        val (answer, listener) = pending ?: return
        pending = null
        handler.removeCallbacks(answer)
        listener.onCalculateRouteFinished(mutableListOf(), RoutingError.ROUTING_CANCELLED)
    }
}

enum class RoutingError { NONE, ROUTING_CANCELLED }

class RouteResult internal constructor(val route: Route)

/** [duration] in seconds. */
class RouteTta internal constructor(val duration: Int)

class Route internal constructor(internal val points: List<GeoCoordinate>) {
    companion object {
        const val WHOLE_ROUTE = 0x0FFFFFFF
    }

    private val legs = points.zipWithNext { a, b -> a.distanceTo(b) }

    val start: GeoCoordinate?
        get() = points.firstOrNull()

    /** In metres. */
    val length: Int
        get() = legs.sum().roundToInt()

    val boundingBox: GeoBoundingBox?
        get() = if (points.isEmpty()) null else GeoBoundingBox.around(points)

    /** For one leg, or for the whole route with WHOLE_ROUTE; null for a leg that does not exist. */
    fun getTtaExcludingTraffic(subleg: Int): RouteTta? = when (subleg) {
        WHOLE_ROUTE -> legs.sum()
        in legs.indices -> legs[subleg]
        else -> null
    }?.let { RouteTta((it / METRES_PER_SECOND).roundToInt()) }
}

class RouteOptions {
    enum class Type { BALANCED }
    enum class TransportMode { CAR }

    var routeType = Type.BALANCED
    var transportMode = TransportMode.CAR

    // A straight route takes no ferry and no carpool lane, so these change nothing here.
    fun setFerriesAllowed(allowed: Boolean) {}

    fun setCarpoolAllowed(allowed: Boolean) {}
}

class RoutePlan {
    internal val waypoints = mutableListOf<RouteWaypoint>()
    var routeOptions = RouteOptions()

    fun addWaypoint(waypoint: RouteWaypoint) {
        waypoints += waypoint
    }
}

class RouteWaypoint(internal val coordinate: GeoCoordinate, type: Type) {
    enum class Type { STOP_WAYPOINT }
}
