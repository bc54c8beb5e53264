// Stand-in for the HERE maps SDK (com.here.android.mpa), which no registry serves: the map shown by
// MapView. It keeps a centre and a zoom level and projects linearly: at zoom z the 360 degrees of
// longitude span 256 * 2^z pixels, and a degree of latitude as many pixels as one of longitude.
package com.here.android.mpa.mapping

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.here.android.mpa.cluster.ClusterLayer
import com.here.android.mpa.common.GeoBoundingBox
import com.here.android.mpa.common.GeoCoordinate
import kotlin.math.abs
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

class Map {
    enum class Animation { NONE, BOW }
    enum class Projection { MERCATOR }
    /**
     * Setting isVisible draws nothing in this stub, whereas the HERE SDK shows a marker at the
     * device position when it is true.
     */
    class PositionIndicator { var isVisible = false }

    /**
     * Setting this changes nothing, as the stub always projects linearly, whereas the HERE SDK
     * switches its projection.
     */
    var projectionMode = Projection.MERCATOR
    val positionIndicator = PositionIndicator()
    val minZoomLevel = 2.0
    val maxZoomLevel = 20.0

    private var center = GeoCoordinate(0.0, 0.0)
    private var zoom = minZoomLevel
    private var boxToFit: GeoBoundingBox? = null // from zoomTo, fitted once the view has a size
    private val root = MapContainer().also { it.map = this }
    private val overlays = mutableListOf<MapOverlay>()
    private var view: ViewGroup? = null
    private val routePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLUE; strokeWidth = 6f }

    var zoomLevel: Double
        get() {
            fitBox()
            return zoom
        }
        set(value) {
            boxToFit = null
            zoom = value.coerceIn(minZoomLevel, maxZoomLevel)
            changed()
        }

    /** The area the view shows; null until it has a size. */
    val boundingBox: GeoBoundingBox?
        get() = view?.takeIf { it.width > 0 && it.height > 0 }?.let { GeoBoundingBox(geoAt(0f, 0f), geoAt(it.width.toFloat(), it.height.toFloat())) }

    /**
     * The animation argument is ignored here and the centre jumps at once, whereas the HERE SDK
     * animates the move.
     */
    fun setCenter(center: GeoCoordinate, animation: Animation) {
        this.center = center
        changed()
    }

    /**
     * Animation, orientation and tilt are ignored in this stub, which always draws the map
     * north-up and flat, whereas the HERE SDK applies them.
     */
    fun setCenter(center: GeoCoordinate, animation: Animation, zoomLevel: Double, orientation: Float, tilt: Float) {
        this.center = center
        this.zoomLevel = zoomLevel
    }

    fun zoomTo(box: GeoBoundingBox, animation: Animation, orientation: Float) {
        center = box.center
        boxToFit = box
        changed()
    }

    fun addMapObject(mapObject: MapObject) = root.addMapObject(mapObject)

    fun removeMapObject(mapObject: MapObject) = root.removeMapObject(mapObject)

    fun addClusterLayer(layer: ClusterLayer) = root.addMapObject(layer.container)

    fun addMapOverlay(overlay: MapOverlay) {
        overlays += overlay
        view?.addView(overlay.view, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }

    fun removeMapOverlay(overlay: MapOverlay) {
        overlays -= overlay
        view?.removeView(overlay.view)
    }

    // region Used by MapView (not part of the SDK's surface)

    fun attach(view: ViewGroup?) {
        overlays.forEach { this.view?.removeView(it.view) }
        this.view = view
        overlays.forEach { view?.addView(it.view, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        changed()
    }

    fun draw(canvas: Canvas) {
        val objects = flatten(root)
        objects.filterIsInstance<MapRoute>().forEach { mapRoute ->
            mapRoute.route.points.map(::pixelOf).zipWithNext { a, b -> canvas.drawLine(a.x, a.y, b.x, b.y, routePaint) }
        }
        for (marker in objects.filterIsInstance<MapMarker>()) {
            val bitmap = marker.icon.bitmap ?: continue
            val at = pixelOf(marker.coordinate)
            canvas.drawBitmap(bitmap, at.x - bitmap.width / 2f, at.y - bitmap.height / 2f, null)
        }
    }

    /** Places each overlay's view so that its anchor point (else its centre) is at its coordinate. */
    fun layoutOverlays() {
        for (overlay in overlays) {
            val child = overlay.view
            val at = pixelOf(overlay.coordinate)
            val anchor = overlay.anchorPoint ?: PointF(child.measuredWidth / 2f, child.measuredHeight / 2f)
            val left = (at.x - anchor.x).roundToInt()
            val top = (at.y - anchor.y).roundToInt()
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    // endregion

    /** The markers drawn over the view point, topmost first. */
    internal fun markersAt(x: Float, y: Float) = flatten(root).filterIsInstance<MapMarker>().filter { marker ->
        val bitmap = marker.icon.bitmap ?: return@filter false
        val at = pixelOf(marker.coordinate)
        abs(x - at.x) <= bitmap.width / 2f && abs(y - at.y) <= bitmap.height / 2f
    }.reversed()

    internal fun panBy(dx: Float, dy: Float) {
        center = geoAt(width / 2f - dx, height / 2f - dy)
        changed()
    }

    internal fun changed() {
        view?.let { view -> view.post { view.requestLayout(); view.invalidate() } }
    }

    private val width get() = view?.width ?: 0
    private val height get() = view?.height ?: 0

    private fun pixelsPerDegree() = 256 * 2.0.pow(zoomLevel) / 360

    private fun pixelOf(coordinate: GeoCoordinate) = PointF(
            (width / 2f + (coordinate.longitude - center.longitude) * pixelsPerDegree()).toFloat(),
            (height / 2f - (coordinate.latitude - center.latitude) * pixelsPerDegree()).toFloat())

    private fun geoAt(x: Float, y: Float) = GeoCoordinate(
            center.latitude - (y - height / 2f) / pixelsPerDegree(),
            center.longitude + (x - width / 2f) / pixelsPerDegree())

    private fun fitBox() {
        val box = boxToFit ?: return
        if (width == 0 || height == 0) return
        boxToFit = null
        val lonSpan = abs(box.bottomRight.longitude - box.topLeft.longitude)
        val latSpan = abs(box.topLeft.latitude - box.bottomRight.latitude)
        zoom = log2(min(width / lonSpan, height / latSpan) * 360 / 256).coerceIn(minZoomLevel, maxZoomLevel)
    }

    private fun flatten(container: MapContainer): List<MapObject> =
            container.objects.flatMap { if (it is MapContainer) flatten(it) else listOf(it) }
}
