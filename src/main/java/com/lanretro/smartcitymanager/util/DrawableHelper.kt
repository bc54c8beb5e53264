/*
 * Turns vector drawable resources into bitmaps, caching each result per resource id and Resources
 * instance so repeated calls return the same Bitmap. Also converts dp to pixels.
 */
package com.lanretro.smartcitymanager.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.util.TypedValue

import java.util.HashMap

class DrawableHelper {
    companion object {
        private val imageCache = HashMap<Pair<Int, Resources>, Bitmap>()

        /**
         * Renders at the drawable's intrinsic size in ARGB_8888, with bounds covering the whole
         * bitmap.
         */
        fun getBitmap(vectorDrawable: VectorDrawable, width: Int, height: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(
                    vectorDrawable.intrinsicWidth,
                    vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
            return bitmap
        }

        //dp to px converter
        fun dipToPixel(dip: Float, resources: Resources): Int
        {
            // applyDimension multiplies by the display density and toInt truncates, so 1.5 dp at
            // density 1.5 gives 2.
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dip,
                    resources.displayMetrics
            ).toInt()
        }

        fun bitmapFromVector(resourceId: Int, context: Context): Bitmap? {
            val key = resourceId to context.resources
            // A cached bitmap is returned as is and shared between callers.
            imageCache[key]?.let {
                return it
            }

            // A resource that is not a VectorDrawable makes this cast throw.
            val drawable: VectorDrawable? = context.resources.getDrawable(resourceId) as VectorDrawable?
            return if (drawable == null) {
                null
            } else {
                getBitmap(drawable, dipToPixel(drawable.intrinsicWidth.toFloat(), context.resources), dipToPixel(drawable.intrinsicHeight.toFloat(), context.resources)).let {
                    imageCache[key] = it
                    it
                }
            }
        }

    }

}
