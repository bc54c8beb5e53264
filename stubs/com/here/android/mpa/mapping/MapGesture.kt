// Stand-in for the HERE maps SDK (com.here.android.mpa), which no registry serves: the touch handling of
// MapView. A tap on markers selects them, a tap elsewhere is a tap event, a drag pans the map.
package com.here.android.mpa.mapping

import android.graphics.PointF
import android.view.MotionEvent
import com.here.android.mpa.common.ViewObject
import kotlin.math.hypot

class MapGesture {
    interface OnGestureListener {
        fun onMapObjectsSelected(objects: MutableList<ViewObject>): Boolean
        fun onTapEvent(point: PointF): Boolean
        fun onPanEnd()
        /**
         * No pinch is handled in this stub, so this is never called, unlike the HERE SDK.
         */
        fun onPinchZoomEvent(scaleFactor: Float, point: PointF): Boolean

        open class OnGestureListenerAdapter : OnGestureListener {
            override fun onMapObjectsSelected(objects: MutableList<ViewObject>) = false
            override fun onTapEvent(point: PointF) = false
            override fun onPanEnd() {}
            override fun onPinchZoomEvent(scaleFactor: Float, point: PointF) = false
        }
    }

    private val listeners = mutableListOf<OnGestureListener>()
    private val down = PointF()
    private val last = PointF()
    private var panning = false

    /**
     * Priority and deliverAllEvents are ignored: listeners get each event in the order added,
     * whatever they return, unlike the HERE SDK.
     */
    fun addOnGestureListener(listener: OnGestureListener, priority: Int, deliverAllEvents: Boolean) {
        listeners += listener
    }

    /** Used by MapView (not part of the SDK's surface). */
    fun onTouchEvent(map: Map, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                down.set(event.x, event.y)
                last.set(event.x, event.y)
                panning = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!panning && hypot(event.x - down.x, event.y - down.y) > TOUCH_SLOP) panning = true
                if (panning) map.panBy(event.x - last.x, event.y - last.y)
                last.set(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> if (panning) {
                listeners.toList().forEach { it.onPanEnd() }
            } else {
                val markers = map.markersAt(event.x, event.y)
                if (markers.isNotEmpty())
                    listeners.toList().forEach { it.onMapObjectsSelected(markers.toMutableList<ViewObject>()) }
                else
                    listeners.toList().forEach { it.onTapEvent(PointF(event.x, event.y)) }
            }
        }
        return true
    }

    private companion object {
        const val TOUCH_SLOP = 16f
    }
}
