/*
 * Swaps a view for a blurred snapshot of itself, with an optional overlay shown on top while
 * blurred. After inflation the first child is the view to blur, and an ImageView for the snapshot
 * is inserted above it, so an overlay child ends up drawn over the snapshot. enableBlur waits for
 * the next pre-draw pass, captures the view's drawing cache, blurs it and swaps visibility.
 * disableBlur restores the original view only after a blur has been produced. The blurEnabled flag
 * is checked at snapshot time, so a disable that arrives before the snapshot cancels the swap.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import ru.evnovel.meyramgroup.R

class BlurrableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var blurEnabled = false

    private lateinit var blurrableView: View
    private lateinit var blurredImageView: ImageView
    private var overlayView: View? = null
    private var blurred = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Accepts one or two children: index 0 is blurred, index 1 is the optional overlay.
        if (childCount > 2) throw IllegalStateException("Child count of BlurrableLayout must not be > 2")

        blurrableView = getChildAt(0)
        if (childCount > 1) {
            overlayView = getChildAt(1)
        }

        overlayView?.visibility = View.GONE

        blurredImageView = ImageView(context)
        // The copy takes only width and height from the blurred view's params.
        blurredImageView.layoutParams = ViewGroup.LayoutParams(blurrableView.layoutParams)
        blurredImageView.visibility = View.GONE
        // Inserting at index 1 puts the image above the blurred view and pushes the overlay to
        // index 2, keeping it on top.
        addView(blurredImageView, 1)
    }

    private fun scheduleBlurOnPreDraw(view: View) {
        blurrableView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val start = System.currentTimeMillis()

                val options = jp.wasabeef.blurry.internal.BlurFactor()
                options.width = blurrableView.measuredWidth
                options.height = blurrableView.measuredHeight

                // The listener removes itself first, so each enableBlur produces one snapshot.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                val bitmap = blurBitmap(blurrableView, options)

                val blurredBg: Drawable = if (bitmap != null) {
                    BitmapDrawable(view.context.resources, bitmap)
                } else {
                    // A null blur result falls back to a translucent white drawable so the swap
                    // still happens.
                    view.getDrawableCompat(R.color.white_70pc)
                }

                blurredImageView.setImageDrawable(blurredBg)
                blurred = true

                if (blurEnabled) {
                    blurrableView.visibility = View.INVISIBLE
                    blurredImageView.visibility = View.VISIBLE
                    overlayView?.visibility = View.VISIBLE
                }

                timber.log.Timber.tag("Blur time").d("${System.currentTimeMillis() - start}")

                // Returning true lets the current frame draw.
                return true
            }

        })
    }

    fun enableBlur() {
        blurEnabled = true
        // Posting defers registration until after the current message, so the snapshot is taken on
        // a later pre-draw pass.
        post { scheduleBlurOnPreDraw(this) }
    }

    fun disableBlur() {
        blurEnabled = false
        if (blurred) {
            post {
                blurrableView.visibility = View.VISIBLE
                blurredImageView.visibility = View.GONE
                overlayView?.visibility = View.GONE
            }
        }
    }

    private fun blurBitmap(view: View, options: jp.wasabeef.blurry.internal.BlurFactor): Bitmap? {
        view.isDrawingCacheEnabled = true
        // Destroying the old cache forces a fresh capture of what the view shows now.
        view.destroyDrawingCache()
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_LOW

        val bitmap = view.drawingCache
        val blurred = jp.wasabeef.blurry.internal.Blur.of(view.context, bitmap, options)
        // The captured cache bitmap is recycled after blurring; only the blur result is returned,
        // or null.
        bitmap?.recycle()

        return blurred
    }

}
