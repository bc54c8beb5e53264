// Stand-in for the HERE maps SDK (com.here.android.mpa), which no registry serves: a layer of markers.
// It shows its markers as they are; it makes no clusters (the app's grouping is off).
package com.here.android.mpa.cluster

import com.here.android.mpa.common.GeoBoundingBox
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.MapContainer
import com.here.android.mpa.mapping.MapMarker

class ClusterLayer {
    internal val container = MapContainer()

    fun addMarkers(markers: Collection<MapMarker>) = markers.forEach { container.addMapObject(it) }

    fun removeMarkers(markers: Collection<MapMarker>) = markers.forEach { container.removeMapObject(it) }
}

/** A group of markers shown as one. */
class ClusterViewObject internal constructor(val markers: Collection<MapMarker>) : ViewObject() {
    val boundingBox: GeoBoundingBox
        get() = GeoBoundingBox.around(markers.map { it.coordinate })
}
