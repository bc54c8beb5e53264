/*
 * Draws a speech-bubble container: a rounded box with a downward arrow centered on its bottom
 * edge, a blurred drop shadow, an outline, and its children clipped to that shape. The style
 * properties' setters update the paints, and the geometry-related ones rebuild the outline path,
 * the cached shadow bitmap or the layout padding, then invalidate. updatePath builds the path from
 * the current size, onLayout calls it after a size change, and draw then paints shadow, fill,
 * clipped children and stroke from that cached path. Padding grows by the shadow radius on every
 * side plus the arrow height at the bottom, and touches that start outside the shape are declined.
 */
package com.lanretro.smartcitymanager.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import org.jetbrains.anko.dip

class CalloutLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Drives both the bottom padding and the arrow depth, so the padding is adjusted before the
     * path is rebuilt.
     */
    var arrowHeight = dip(18).toFloat()
        set(value) {
            field = value
            updatePadding()
            updatePath()
            invalidate()
        }
    /**
     * Only the arrow geometry depends on the width, so the padding is left alone.
     */
    var arrowWidth = dip(26).toFloat()
        set(value) {
            field = value
            updatePath()
            invalidate()
        }
    var fillColor = Color.WHITE
        set(value) {
            field = value
            fillPaint.color = value
            invalidate()
        }
    var strokeColor = Color.LTGRAY
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }
    /**
     * Radius in pixels of the box's corners; the arrow tip is not shaped by it.
     */
    var cornerRadius = dip(12)
        set(value) {
            field = value
            updatePath()
            invalidate()
        }
    var strokeWidth = dip(1f).toFloat()
        set(value) {
            field = value
            strokePaint.strokeWidth = value
            invalidate()
        }
    /**
     * Insets the box by this many pixels on every side, so it drives the padding, the path and the
     * blur mask together.
     */
    var shadowBlurRadius  = dip(10).toFloat()
        set(value) {
            field = value
            // Dropping the bitmap makes updatePath or draw rebuild it with the new blur.
            shadow = null
            // A zero or negative radius keeps the previous mask filter, but createShadow then
            // returns null, so no shadow is drawn.
            if (value > 0f) blurPaint.maskFilter = BlurMaskFilter(value, BlurMaskFilter.Blur.NORMAL)
            updatePadding()
            updatePath()
            invalidate()
        }
    /**
     * Alpha from 0 to 255 applied to the shadow bitmap when it is drawn.
     */
    var shadowAlpha = 35 //AKA opacity
        set(value) {
            field = value
            shadowPaint.alpha = value
            invalidate()
        }
    var shadowColor = Color.BLACK
        set(value) {
            field = value
            shadowPaint.color = value
            invalidate()
        }


    //<editor-fold desc="Padding and shadow helpers">
    private var previousAppliedShadowPadding = 0
    /**
     * Together with previousAppliedShadowPadding, remembers the pixels last added to the padding
     * so a later change can subtract them before adding the new amounts.
     */
    private var previousAppliedBottomPadding = 0
    //</editor-fold>

    //<editor-fold desc="Perf optimization">
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blurPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Alpha-only bitmap of the blurred outline, the size of this view, reused while the size stays
     * the same.
     */
    private var shadow : Bitmap? = null

    /**
     * Outline of box plus arrow in view coordinates; null until the view has a positive size.
     */
    private var path: Path? = null
    /**
     * Size the current path was built for, compared in onLayout.
     */
    private var prevWidth = 0
    private var prevHeight = 0

    init
    {
        shadowPaint.color = shadowColor
        shadowPaint.alpha = shadowAlpha
        fillPaint.color = fillColor
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Makes every drawn pixel black so the alpha bitmap keeps only the blurred coverage; the
        // visible color and opacity come from shadowPaint when the bitmap is drawn.
        blurPaint.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        blurPaint.maskFilter = BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.NORMAL)
        blurPaint.alpha = 255
        // A layout without a background is otherwise never asked to draw itself, only its children.
        setWillNotDraw(false)

        // Matches the amounts the first child brings in, because addView passes zero as the
        // previous amounts and does not record them itself.
        previousAppliedShadowPadding = shadowBlurRadius.toInt()
        previousAppliedBottomPadding = arrowHeight.toInt()
    }
    //</editor-fold>

    override fun isOpaque(): Boolean {
        // The rounded corners, the sides of the arrow and the shadow leave transparent areas, so
        // the view never reports itself as opaque.
        return false
    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        //Rebuild the path when the size changed or the shadow has not been created yet.
        if (width != prevWidth || height!= prevHeight || (shadow == null && shadowBlurRadius > 0)) {
            updatePath()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN)
        {
            // Only the down event is tested; later events of an accepted gesture are passed on
            // wherever they land.
            if (!eventIsInsidePath(event)) {
                // returning false results in ACTION_UP (etc) not being sent at all, so don't treat this as "handled".
                return false
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Order matters. The shadow goes first, then the filled box and the children clipped to the
     * path, then the outline after restore so the stroke is not clipped.
     */
    override fun draw(canvas: Canvas) {
        val path = path
        if (path != null) {
            // A null shadow here means the blur radius changed since the path was last built, so
            // the bitmap is made lazily before drawing.
            if (shadow == null) {
                shadow = createShadow()
            }
            shadow?.let {
                // Shifted down by half the blur radius so the shadow falls mostly below the box.
                canvas.drawBitmap(it, 0f, shadowBlurRadius / 2.0f, shadowPaint)
            }
            canvas.drawPath(path, fillPaint)
            canvas.save()
            canvas.clipPath(path)
        }
        // Draws the background and children; the clip keeps them inside the bubble.
        super.draw(canvas)
        if (path != null) {
            canvas.restore()
            if (strokeWidth > 0f) {
                canvas.drawPath(path, strokePaint)
            }
        }

    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Applied with the first child only; later children share the same padding.
        if (child != null && childCount == 0) {
            // Adds the full shadow and arrow amounts to this layout's own padding, treating the
            // previous amounts as zero.
            updatePadding(child, 0, 0)
        }
        super.addView(child, index, params)
    }

    //<editor-fold desc="Path rendering">
    private fun eventIsInsidePath(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }

        // Without a path, because the view has no size yet, every touch counts as inside.
        val path = this.path ?: return true

        val x = event.x
        val y = event.y

        // A 1x1 pixel square at the touch point; intersecting it with the outline tells whether
        // the point lies within the filled shape.
        val eventPath = Path()
        eventPath.addRect(x, y, x + 1, y + 1, Path.Direction.CW)


        val intersectPath = Path()
        intersectPath.op(path, eventPath, Path.Op.INTERSECT)
        return !intersectPath.isEmpty
    }
    //</editor-fold>


    private fun updatePadding()
    {
        // The first call applies the change and records the new amounts, so later iterations add a
        // difference of zero.
        for (i in 0 until childCount) {
            updatePadding(getChildAt(i))
        }
    }

    private fun updatePadding(child: View) { updatePadding(child, previousAppliedShadowPadding, previousAppliedBottomPadding)
        previousAppliedShadowPadding = shadowBlurRadius.toInt()
        previousAppliedBottomPadding = arrowHeight.toInt()
    }

    /**
     * Shifts this layout's padding, not the child's, by the difference between new and previous
     * amounts. Example: blur 10 to 20 px with arrowHeight 18 and bottom padding 28 gives 28 - 10 +
     * 20 - 18 + 18 = 38, and every other side grows by 10.
     */
    fun updatePadding(child: View, previousAppliedShadowPadding: Int, previousAppliedBottomPadding: Int) {
        super.setPadding(
                paddingLeft - previousAppliedShadowPadding + shadowBlurRadius.toInt(),
                paddingTop - previousAppliedShadowPadding + shadowBlurRadius.toInt(),
                paddingRight - previousAppliedShadowPadding + shadowBlurRadius.toInt(),
                paddingBottom - previousAppliedShadowPadding + shadowBlurRadius.toInt() - previousAppliedBottomPadding + arrowHeight.toInt())
    }

    private fun updatePath()
    {
        // Recording the size here lets onLayout skip rebuilding until the size changes.
        path = createPath(width, height)
        prevWidth = width
        prevHeight = height

        // The shadow is drawn from the path, so it is rebuilt right after it.
        shadow = createShadow()
    }

    private fun createShadow() : Bitmap? {
        if (shadowBlurRadius <= 0.0f) {
            return null
        }
        val path = this.path ?: return null

        val shadow = this.shadow
        val shadowBitmap: Bitmap

        // Reusing a bitmap of the same size avoids a new allocation on each rebuild.
        if (shadow != null && shadow.width == width && shadow.height == height) {
            shadow.eraseColor(Color.TRANSPARENT) //we need to clear just in case width/height stayed the same but shadow radius changed.
            shadowBitmap = shadow
        } else {
            // ALPHA_8 stores coverage only, a quarter of the memory of ARGB_8888.
            shadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
            this.shadow = shadowBitmap
        }
        val shadowBitmapCanvas = Canvas(shadowBitmap)
        shadowBitmapCanvas.drawPath(path, blurPaint)
        return shadowBitmap
    }

    private fun createPath(width: Int, height: Int) : Path? {
        if (width <= 0 || height <= 0) {
            //view is not initialized yet, bail early.
            return null
        }
        val r = cornerRadius.toFloat()
        val w = width.toFloat()
        val h = height.toFloat()
        val shadowRadius = shadowBlurRadius

        val mainPath = Path()
        // The box is inset by the shadow radius on all sides and lifted by the arrow height,
        // leaving room for the blur and the arrow inside the view. Example: a 200x100 px view with
        // blur 10 and arrow 18 gives a box from (10,10) to (190,72).
        mainPath.addRoundRect(
                shadowRadius, shadowRadius,
                w - shadowRadius, h - arrowHeight - shadowRadius,
                r, r,
                Path.Direction.CW)
        mainPath.close()

        //now take into account arrow dimensions
        val arrowHalfWidth = dip(4f).toFloat()
        val arrowHalfHeight = dip(3f).toFloat()
        var hasArrow = true
        if (arrowWidth <= arrowHalfWidth * 2 || arrowHeight <= arrowHalfHeight) {
            //the arrow is too small for a rounded tip, so a plain triangle is drawn instead.
            hasArrow = false
        }

        val arrowPath = Path()
        arrowPath.fillType = Path.FillType.EVEN_ODD
        val arrowCenterX = w / 2
        // The arrow base lies on the box's bottom edge, centered horizontally, and the tip reaches
        // h - shadowRadius, the bottom of the unpadded area.
        arrowPath.moveTo(arrowCenterX - arrowWidth / 2, h - arrowHeight - shadowRadius)
        arrowPath.lineTo(arrowCenterX + arrowWidth / 2, h - arrowHeight - shadowRadius)
        if (hasArrow) {
            arrowPath.lineTo(arrowCenterX + arrowHalfWidth, h - shadowRadius - arrowHalfHeight)
            // The control point lies below the endpoints, so the curve bulges down and its lowest
            // point sits at h - shadowRadius + arrowHalfHeight / 2.
            arrowPath.quadTo(arrowCenterX, h - shadowRadius + arrowHalfHeight * 2, arrowCenterX - arrowHalfWidth, h - shadowRadius - arrowHalfHeight)
        } else {
            arrowPath.lineTo(arrowCenterX, h - shadowRadius)
        }
        arrowPath.lineTo(arrowCenterX - arrowWidth / 2, h - arrowHeight - shadowRadius)
        arrowPath.close()
        val finalPath = Path()
        // The union merges box and arrow into one contour, so fill, clip, stroke and shadow share
        // a single outline with no seam at the arrow base.
        finalPath.op(mainPath, arrowPath, Path.Op.UNION)
        finalPath.close()


        return finalPath
    }

}
