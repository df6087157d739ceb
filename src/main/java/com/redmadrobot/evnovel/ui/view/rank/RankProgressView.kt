/*
 * Draws a rounded rank progress bar behind the inflated rank layout. updateGeometry computes
 * shared rects and an offscreen bitmap. onDraw then composes the background, an optional border,
 * the progress fill and an optional alert band into that bitmap and copies it to the canvas.
 * Geometry is forced again when the size or progress changes. Before the first draw, or when the
 * outline is queried while the content rect is still empty, it is computed lazily. The outline
 * provider reuses the same content rect, so the elevation shadow matches the drawn shape.
 */
package com.redmadrobot.evnovel.ui.view.rank

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.setGone

import ru.evnovel.meyramgroup.R

class RankProgressView : LinearLayout {

    /**
     * Fraction left after setProgress takes the remainder by 1; it scales the width of the
     * progress rect.
     */
    private var progress: Float = 0f
    private val roundRadius = resources.getDimension(R.dimen.rank_progress_view_round_xy)
    private val contentRect = RectF()
    private val progressRect = RectF()
    private val alertProgressRect = RectF()
    /**
     * Offscreen target for onDraw; it starts at 1x1 and is replaced by a bitmap of the measured
     * size on each geometry recompute.
     */
    private var buffer: Bitmap =
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)


    private val alertPaint = initAlertPaint(Paint())
    private val bitmapPaint = Paint()
    private val backgroundPaint = initBackgroundPaint(Paint())
    private val progressPaint = initProgressPaint(Paint())
    private val borderPaint = initBorderPaint(Paint())

    private var alertVisible = true
    private var notificationVisible : Boolean = false

    var drawBorder: Boolean = false
        set(value) {
            field = value
            // Recomputes geometry only if it was never computed; the border is picked up by the
            // next onDraw.
            updateGeometry(force = false)
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Property initializers, including preDrawListener, run before this body, so the listener
     * already exists when it is registered below.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.view_rank_progress, this, true)

        elevation = 2.dpToPx
        weightSum = 1f
        orientation = LinearLayout.VERTICAL

        // Layouts skip onDraw by default; this lets the custom bar be painted.
        setWillNotDraw(false)

        // Installs the rounded outline so the 2dp elevation shadow follows contentRect rather than
        // the full view bounds.
        outlineProvider = getOutlineProvider()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * Fires once: it unregisters itself and then fills the rects if onSizeChanged has not, so the
     * first frame has geometry.
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            updateGeometry(force = false)
            return true
        }
    }

    fun setProgress(value: Float) {
        // Keeps only the fractional part: 1.25 becomes 0.25 and 1.0 becomes 0. New rects are then
        // forced because the progress width depends on this value.
        progress = value % 1
        updateGeometry(true)
        invalidate()
    }

    fun setNextRankTitle(title: String) {
        findViewById<TextView>(ViewIds.next_rank_name).text = title
    }

    fun showAlert(title: String, visible: Boolean) {
        findViewById<TextView>(ViewIds.view_rank_progress_alert_title).text = title
        alertVisible = visible
        // Hiding makes the progress wrapper gone; a later call with true does not bring it back
        // here.
        if (!alertVisible) {
            findViewById<FrameLayout>(ViewIds.view_rank_progress_with_alert_progress_wrapper).setGone()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGeometry(true)
    }

    /**
     * updateGeometry(false) runs first so an outline requested before the first draw still has
     * bounds; the rect is truncated to whole pixels.
     */
    override fun getOutlineProvider() = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline ?: return
            updateGeometry(false)
            outline.setRoundRect(
                Rect(
                    contentRect.left.toInt(), contentRect.top.toInt(),
                    contentRect.right.toInt(), contentRect.bottom.toInt()
                ),
                roundRadius
            )
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // Layers are composed in an offscreen bitmap so the xfermodes only paint over the rounded background
        val canvasBitmap = Canvas(buffer)
        canvasBitmap.drawRoundRect(contentRect, roundRadius, roundRadius, backgroundPaint)
        if (drawBorder) {
            canvasBitmap.drawRoundRect(contentRect, roundRadius, roundRadius, borderPaint)
        }
        // SRC_IN keeps the fill only where the background is already opaque, so the bar's left end
        // follows the rounded corners.
        canvasBitmap.drawRect(progressRect, progressPaint)
        // The alert paint ends up as SRC_ATOP. With an alert it tints the top half, otherwise the
        // whole content rect, and only over pixels already drawn.
        if(notificationVisible) {
            if (alertVisible) {
                canvasBitmap.drawRect(alertProgressRect, alertPaint)
            } else {
                canvasBitmap.drawRect(contentRect, alertPaint)
            }
        }
        canvas.drawBitmap(buffer, 0f, 0f, bitmapPaint)
    }

    fun setNotificationVisible(visible: Boolean) {
        notificationVisible = visible
        if(!notificationVisible){
            findViewById<FrameLayout>(ViewIds.view_rank_progress_with_alert_notification_wrapper).visibility = View.GONE
        }
    }

    /**
     * At density 3 in a 300px-wide view, left is 30 and right is 270. A progress of 0.5 ends the
     * progress rect at 150, and the alert rect covers the top half of the height. Sizes fall back
     * to 1 because createBitmap rejects zero.
     */
    private fun updateGeometry(force: Boolean) {
        if (contentRect.isEmpty || force) {
            val left = 10.dpToPx.toFloat()
            val right = measuredWidth - 10.dpToPx.toFloat()
            val bottom = measuredHeight.toFloat()
            contentRect.set(left, 0f, right, bottom)
            progressRect.set(left, 0f, left + ((right - left) * progress), bottom)
            alertProgressRect.set(left, 0f, right, bottom / 2)
            buffer = Bitmap.createBitmap(
                if (measuredWidth == 0) 1 else measuredWidth,
                if (measuredHeight == 0) 1 else measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            buffer.eraseColor(Color.TRANSPARENT)
        }
    }

    private fun initBackgroundPaint(paint: Paint) = paint.apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color =  getColorCompat(R.color.ranks_background_color)
        style = Paint.Style.FILL
    }

    // The second group of values overrides the first one
    private fun initAlertPaint(paint: Paint) = paint.apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = getColorCompat(R.color.white)
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        flags = Paint.ANTI_ALIAS_FLAG
        color = getColorCompat(R.color.ranks_alert_color)
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    private fun initProgressPaint(paint: Paint ) = paint.apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = getColorCompat(R.color.ranks_progress_color)
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * A 1dp stroke centered on the edge of the content rect, drawn over the background fill.
     */
    private fun initBorderPaint(paint: Paint ) = paint.apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = getColorCompat(R.color.white_three)
        style = Paint.Style.STROKE
        strokeWidth = 1.dpToPx.toFloat()
    }
}
