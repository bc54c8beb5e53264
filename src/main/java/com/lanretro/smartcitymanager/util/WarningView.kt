/*
 * A one-line text banner that a CoordinatorLayout lays out through a BottomSheetBehavior built
 * from the banner's own attributes. The banner slides up and fades in to show a message, and
 * slides down and fades out to hide. While it is shown, it sets the bottom padding of the view
 * named by its viewToInset attribute to its own height, and it sets that padding back to 0 on
 * dismiss. show always runs an unanimated dismiss first, then waits for a global layout so that
 * height is measured before padding or animation use it.
 */
package com.lanretro.smartcitymanager.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanretro.smartcitymanager.R
import org.jetbrains.anko.dip

class WarningView : AppCompatTextView, CoordinatorLayout.AttachedBehavior {

    private val behavior: BottomSheetBehavior<View>
    override fun getBehavior(): CoordinatorLayout.Behavior<View> {
        return behavior
    }

    private var viewToInsetIdentifier = 0
    /**
     * Set true by every dismiss and false once show's callback runs; a hide animation only turns
     * the view GONE if it is still true when the animation ends.
     */
    private var shouldBeHidden = true

    constructor(context: Context) : this(context, null)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        maxLines = 1
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.WarningView, 0, 0
        )
        // 0 is the default when the attribute is absent.
        viewToInsetIdentifier = a.getResourceId(R.styleable.WarningView_viewToInset, 0)
        a.recycle()
        // Built from the same attrs, so bottom-sheet attributes in the layout XML configure it,
        // and getBehavior hands it to the CoordinatorLayout.
        behavior = BottomSheetBehavior<View>(context, attrs)
        setBackgroundColor(resources.getColor(R.color.cacheWarning))
        setTextColor(resources.getColor(R.color.lanreTroWhite))
        dip(16).let {
            setPadding(it, it, it, it)
        }
        // Starts hidden: GONE, transparent, and shifted down by height, which is 0 before the
        // first layout.
        dismiss(animated = false)
    }


    /**
     * View whose bottom padding is adjusted to make room for this warning.
     */
    private fun viewToInset(): View? {
        if (viewToInsetIdentifier != 0) {
            var parent = parent as? ViewGroup
            var found: View? = null
            // Searches each ancestor's subtree from the nearest outward, so the closest ancestor
            // containing the id wins; null if none does.
            while (found == null && parent != null) {
                found = parent.findViewById(viewToInsetIdentifier)
                parent = parent.parent as? ViewGroup
            }
            return found
        } else return null
    }

    fun insetView(height: Int, animated: Boolean = true) {
        // Without a target view the padding change is skipped entirely.
        val view = viewToInset() ?: return
        if (animated) {
            // Tweens from the current bottom padding to the target over 300 ms, for example 0 to
            // 96 for a 96 px banner, keeping the other three paddings.
            val valueAnimator = ValueAnimator.ofInt(view.paddingBottom, height)
            valueAnimator.addUpdateListener {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    it.animatedValue as Int
                )
            }
            valueAnimator.duration = 300
            valueAnimator.start()
        } else {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                height
            )
        }
    }

    fun show(message: String, animated: Boolean = true, done: () -> Unit = {}) {
        // The unanimated dismiss runs its block at once, after clearing text and resetting
        // translation and alpha.
        dismiss(false) {
            shouldBeHidden = false
            text = message
            alpha = 1.0f
            visibility = View.VISIBLE
            // If the observer is not alive, nothing further runs and done is never called.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the work runs only on the first layout after this show.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // height is the banner's own measured height, now non-zero since the view
                        // became VISIBLE.
                        insetView(height, animated)
                        if (animated) {
                            animate().translationY(0f).alpha(1f).setDuration(300).setListener(
                                object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        done()
                                    }
                                })
                        } else {
                            translationY = 0f
                            alpha = 1f
                            done()
                        }
                    }
                })
            }
        }
    }

    fun dismiss(animated: Boolean = true, done: () -> Unit = {}) {
        shouldBeHidden = true
        insetView(0, animated)
        if (animated) {
            // Slides down by its own height while fading out, the reverse of show.
            animate().translationY(height.toFloat()).alpha(0f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (shouldBeHidden) {
                            visibility = View.GONE
                            text = ""
                        }
                        done()
                    }
                })
        } else {
            translationY = height.toFloat()
            alpha = 0f
            if (shouldBeHidden) {
                visibility = View.GONE
            }
            text = ""
            done()
        }
    }
}
