// Stand-in for the HERE maps SDK (com.here.android.mpa), which no registry serves: coordinates,
// boxes and the base type of what a tap on the map can select.
package com.here.android.mpa.common

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class GeoCoordinate @JvmOverloads constructor(val latitude: Double, val longitude: Double, val altitude: Double = 0.0) {
    /** Great-circle distance in metres (haversine). */
    internal fun distanceTo(other: GeoCoordinate): Double {
        val dLat = Math.toRadians(other.latitude - latitude)
        val dLon = Math.toRadians(other.longitude - longitude)
        val a = sin(dLat / 2).let { it * it } +
                cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude)) * sin(dLon / 2).let { it * it }
        return 2 * 6_371_000.0 * asin(sqrt(a))
    }
}

class GeoBoundingBox(internal val topLeft: GeoCoordinate, internal val bottomRight: GeoCoordinate) {
    val center: GeoCoordinate
        get() = GeoCoordinate((topLeft.latitude + bottomRight.latitude) / 2, (topLeft.longitude + bottomRight.longitude) / 2)

    internal companion object {
        /** The smallest box holding all [points] (at least one). */
        fun around(points: List<GeoCoordinate>) = GeoBoundingBox(
                GeoCoordinate(points.maxOf { it.latitude }, points.minOf { it.longitude }),
                GeoCoordinate(points.minOf { it.latitude }, points.maxOf { it.longitude }))
    }
}

abstract class ViewObject
