/*
 * A FrameLayout that draws its children and foreground normally, then paints over them so that
 * only a rounded rectangle with semicircular notches cut into the middle of its left and right
 * edges stays visible. A layout change or a new ClipPathCreator raises requireShapeUpdate and
 * invalidates the view. The next dispatchDraw rebuilds `path` from the creator at canvas size,
 * then draws the mask. On API 27 and lower it draws `path` itself with DST_IN; on newer APIs it
 * draws `rectView`, the bounds minus `path`, with DST_OUT. The same `path` also feeds the outline
 * used for elevation shadows.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.redmadrobot.evnovel.extensions.DimenUtils
import kotlin.math.abs

class ShapeContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Converted from dp once, when the companion is first used, and shared by every instance.
         */
        val cornerRadius = DimenUtils.dpToPx(12)
        val cutoutRadius = DimenUtils.dpToPx(10)
    }

    /**
     * Reused by the creator on each rebuild instead of allocating a new RectF.
     */
    private val rectF = RectF()

    private var createClipPath: ClipPathCreator? = null

    private val clipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.FILL
        strokeWidth = 1f
    }

    private val path = Path()

    /**
     * Starts true so that the first dispatchDraw builds the shape.
     */
    private var requireShapeUpdate = true

    /**
     * Starts as the full bounds rectangle; on API above 27 it becomes the bounds minus the shape,
     * the area DST_OUT erases.
     */
    private val rectView = Path()

    init {
        // Makes the framework run the full draw pass, including onDrawForeground, rather than
        // skipping straight to dispatchDraw.
        setWillNotDraw(false)

        // Up to API 27 the content is masked with the shape (DST_IN); newer APIs erase everything outside it (DST_OUT)
        if (Build.VERSION.SDK_INT <= 27) {
            clipPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // The xfermode only acts on this view's own pixels when they are drawn into an
            // offscreen layer, hence the software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, clipPaint)
        } else {
            clipPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        setClipPathCreator(object : ClipPathCreator {
            override fun createClipPath(width: Int, height: Int): Path {
                // Kotlin index-set on RectF, calling set(0, 0, width, height).
                rectF[0f, 0f, width.toFloat()] = height.toFloat()
                return generatePath(
                    rectF,
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cutoutRadius.toFloat()
                )
            }
        })
    }

    /**
     * Draws the mask a second time after the foreground, so the foreground is trimmed as well; it
     * reuses the path built in dispatchDraw.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        if (canvas != null) {
            drawPath(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            requiresShapeUpdate()
        }
    }

    /**
     * Children are drawn first, then the shape is rebuilt if flagged, then the mask is painted
     * over them.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        if (canvas != null) {
            if (requireShapeUpdate) {
                calculateLayout(canvas.width, canvas.height)
                requireShapeUpdate = false
            }
            drawPath(canvas)
        }
    }

    private fun drawPath(canvas: Canvas) {
        if (Build.VERSION.SDK_INT <= 27) {
            canvas.drawPath(path, clipPaint)
        } else {
            canvas.drawPath(rectView, clipPaint)
        }
        if (Build.VERSION.SDK_INT <= 27) setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * For a 200×100 view, `rectView` starts as (0, 0, 200, 100) and, after the DIFFERENCE, keeps
     * only the corners and the two notches outside the shape.
     */
    private fun calculateLayout(canvasWidth: Int, canvasHeight: Int) {
        rectView.reset()
        rectView.addRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            Path.Direction.CW
        )
        if (canvasWidth > 0 && canvasHeight > 0) {
            setupClipLayout(canvasWidth, canvasHeight)
            if (Build.VERSION.SDK_INT > 27) {
                rectView.op(path, Path.Op.DIFFERENCE)
            }
            // Setting the provider makes the view query the outline again, now from the rebuilt
            // path.
            if (ViewCompat.getElevation(this) > 0f) {
                try {
                    outlineProvider = customOutlineProvider
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Requests another frame; the flag is already cleared, so that pass draws with the new
        // path and does not rebuild it.
        postInvalidate()
    }


    /**
     * The outline comes from the notched path; any exception thrown by setConvexPath is caught and
     * printed, and the outline is left as it was.
     */
    private val customOutlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (!isInEditMode) {
                try {
                    outline.setConvexPath(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the custom provider no matter what was assigned to outlineProvider.
     */
    override fun getOutlineProvider(): ViewOutlineProvider {
        return customOutlineProvider
    }

    // Rounded rectangle with semicircular cutouts centered on the left and right edges
    private fun generatePath(
        rect: RectF,
        radiusTopLeft: Float,
        radiusTopRight: Float,
        radiusBottomRight: Float,
        radiusBottomLeft: Float,
        cutoutRadius: Float
    ): Path {
        val path = Path()
        val left: Float = rect.left
        val top: Float = rect.top
        val bottom: Float = rect.bottom
        val right: Float = rect.right
        // Caps each corner radius at half the shorter side: for a 200×100 rect the cap is 50, so
        // 12dp corners stay unchanged.
        val maxRadius = (rect.width() / 2).coerceAtMost(rect.height() / 2)
        var tL: Float = abs(radiusTopLeft)
        var tR: Float = abs(radiusTopRight)
        var bL: Float = abs(radiusBottomLeft)
        var bR: Float = abs(radiusBottomRight)
        tL = if (tL > maxRadius) maxRadius else tL
        tR = if (tR > maxRadius) maxRadius else tR
        bL = if (bL > maxRadius) maxRadius else bL
        bR = if (bR > maxRadius) maxRadius else bR
        // A positive radius sweeps a 90° corner arc; with zero radius the oval has no size, so the
        // arc only adds the corner point.
        val topLeft = if (tL > 0) 90f else -270f
        val topRight = if (radiusTopRight > 0) 90f else -270f
        val centerRightTop = if (radiusTopRight > 0) -180f else -270f
        val bottomRight = if (bR > 0) 90f else -270f
        val bottomLeft = if (bL > 0) 90f else -270f
        val centerRightBottom = if (radiusTopRight > 0) -180f else -270f
        // Starts on the left edge just below the top-left corner; each arcTo joins the previous
        // end to its own start with a straight line.
        path.arcTo(RectF(left, top, left + tL * 2, top + tL * 2), 180f, topLeft)
        path.arcTo(
            RectF(right - tR * 2, top, right, top + tR * 2),
            -90f,
            topRight
        )
        // Circle centred on the right edge at half height (top is 0); sweeping -180° from its top
        // through its leftmost point bites inward. With a height of 100, the notch spans y 50−r to
        // 50+r.
        path.arcTo(
            RectF(
                right - cutoutRadius,
                bottom / 2 - cutoutRadius,
                right + cutoutRadius,
                bottom / 2 + cutoutRadius
            ),
            -90f,
            centerRightTop
        )
        path.arcTo(
            RectF(
                right - bR * 2,
                bottom - bR * 2,
                right,
                bottom
            ),
            0f,
            bottomRight
        )
        path.arcTo(
            RectF(left, bottom - bL * 2, left + bL * 2, bottom),
            90f,
            bottomLeft
        )
        // Left notch: from the circle's bottom, a -180° sweep passes through its rightmost point,
        // so it also cuts into the shape.
        path.arcTo(
            RectF(
                left - cutoutRadius,
                bottom / 2 - cutoutRadius,
                left + cutoutRadius,
                bottom / 2 + cutoutRadius
            ),
            90f,
            centerRightBottom
        )

        // Closing joins the top of the left notch back to the starting point below the top-left
        // corner.
        path.close()
        return path
    }


    /**
     * Yields null when no creator is set.
     */
    private fun createClipPath(width: Int, height: Int): Path? {
        return createClipPath?.createClipPath(width, height)
    }

    /**
     * Marks the shape dirty, so the next draw rebuilds it with the new creator.
     */
    private fun setClipPathCreator(clipPathCreator: ClipPathCreator?) {
        createClipPath = clipPathCreator
        requiresShapeUpdate()
    }

    interface ClipPathCreator {

        fun createClipPath(width: Int, height: Int): Path

    }

    /**
     * Resetting first means a null creator leaves an empty shape rather than the previous one.
     */
    private fun setupClipLayout(canvasWidth: Int, canvasHeight: Int) {
        path.reset()
        val clipPath = createClipPath(canvasWidth, canvasHeight)
        if (clipPath != null) {
            path.set(clipPath)
        }
    }

    /**
     * postInvalidate can be called from any thread and only schedules a redraw; the rebuild waits
     * for dispatchDraw.
     */
    private fun requiresShapeUpdate() {
        requireShapeUpdate = true
        postInvalidate()
    }
}
