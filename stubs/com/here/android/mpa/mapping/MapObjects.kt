// Stand-in for the HERE maps SDK (com.here.android.mpa), which no registry serves: what a Map shows.
package com.here.android.mpa.mapping

import android.graphics.PointF
import android.view.View
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.Image
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.routing.Route

abstract class MapObject : ViewObject() {
    internal var parent: MapContainer? = null

    internal open fun changed() {
        parent?.changed()
    }
}

/** Drawn with its icon centred on its coordinate. */
class MapMarker(val coordinate: GeoCoordinate, val icon: Image) : MapObject()

class MapContainer : MapObject() {
    internal val objects = mutableListOf<MapObject>()
    internal var map: Map? = null // set on a map's own root container

    fun addMapObject(mapObject: MapObject): Boolean {
        mapObject.parent = this
        return objects.add(mapObject).also { changed() }
    }

    fun removeMapObject(mapObject: MapObject) = objects.remove(mapObject).also { changed() }

    override fun changed() {
        map?.changed() ?: super.changed()
    }
}

/** Drawn as a line through the route's points. */
class MapRoute(internal val route: Route) : MapObject()

/** A view shown on the map at a coordinate. */
class MapOverlay(internal val view: View, internal val coordinate: GeoCoordinate) {
    var anchorPoint: PointF? = null
}
