package ru.evnovel.guestapp.ui.view

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * Holds a reusable clip path: a rectangle inset by padding whose four corners are rounded
 * separately, and clips any drawing done through round to that shape. The path is rebuilt on every
 * change to size, padding or radii. updateSize must be called with the view's real size before
 * round is useful; until then width and height are 0, so the path holds only the corner arcs
 * placed near the origin.
 */
class CanvasRounder(
    topLeftCornerRadius: Float,
    topRightCornerRadius: Float,
    bottomRightCornerRadius: Float = 0f,
    bottomLeftCornerRadius: Float = 0f
) {
    private var width: Int = 0
    private var height: Int = 0
    private var paddingStart: Int = 0
    private var paddingTop: Int = 0
    private var paddingEnd: Int = 0
    private var paddingBottom: Int = 0

    private var topLeftCornerRadius: Float = topLeftCornerRadius
    private var topRightCornerRadius: Float = topRightCornerRadius
    private var bottomRightCornerRadius: Float = bottomRightCornerRadius
    private var bottomLeftCornerRadius: Float = bottomLeftCornerRadius

    /**
     * Rebuilt in place by updatePath; round clips to whatever state it was last built from.
     */
    private val cornersPath = Path()

    fun setRadius(radius: Float) {
        topLeftCornerRadius = radius
        topRightCornerRadius = radius
        bottomLeftCornerRadius = radius
        bottomRightCornerRadius = radius
        updatePath()
    }

    /**
     * Rounds only the top corners and squares the bottom ones, using the last size passed to
     * updateSize.
     */
    fun setTopRadius(radius: Float) {
        topLeftCornerRadius = radius
        topRightCornerRadius = radius
        bottomLeftCornerRadius = 0f
        bottomRightCornerRadius = 0f
        updatePath()
    }

    /**
     * The clip applies only while drawFunction runs; restoring to the saved count also undoes any
     * extra saves that drawFunction left behind.
     */
    fun round(canvas: Canvas, drawFunction: (Canvas) -> Unit) {
        val saved = canvas.save()
        canvas.clipPath(cornersPath)
        drawFunction.invoke(canvas)
        canvas.restoreToCount(saved)
    }

    fun updateSize(
        width: Int,
        height: Int,
        paddingStart: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int
    ) {
        this.width = width
        this.height = height
        this.paddingStart = paddingStart
        this.paddingTop = paddingTop
        this.paddingEnd = paddingEnd
        this.paddingBottom = paddingBottom
        updatePath()
    }

    /**
     * Each arcTo joins the previous point with a straight line, so four quarter arcs traced
     * clockwise from the top-left make the straight sides, and close adds the left side; a radius
     * of 0 shrinks a corner's box to a point, giving a square corner.
     */
    private fun updatePath() {
        cornersPath.rewind()

        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())

        // One rect is reused: sized to each corner's diameter, then moved into that corner.
        rect.set(
            0f,
            0f,
            topLeftCornerRadius * 2,
            topLeftCornerRadius * 2
        )
        rect.offsetTo(paddingStart.toFloat(), paddingTop.toFloat())
        // Start angle 180 with a sweep of 90 goes from the left point of the oval to its top
        // point.
        cornersPath.arcTo(rect, 180f, 90f)

        rect.set(0f, 0f, topRightCornerRadius * 2, topRightCornerRadius * 2)
        // With width 200, radius 16 and paddingEnd 8 the box spans 160 to 192, so its right edge
        // sits at width minus paddingEnd.
        rect.offsetTo(
            width - topRightCornerRadius * 2 - paddingEnd,
            paddingTop.toFloat()
        )
        // From the top point of the oval round to its right point.
        cornersPath.arcTo(rect, 270f, 90f)

        rect.set(0f, 0f, bottomRightCornerRadius * 2, bottomRightCornerRadius * 2)
        rect.offsetTo(
            width.toFloat() - bottomRightCornerRadius * 2 - paddingEnd,
            height - bottomRightCornerRadius * 2 - paddingBottom
        )
        // From the right point down to the bottom point.
        cornersPath.arcTo(rect, 0f, 90f)

        rect.set(0f, 0f, bottomLeftCornerRadius * 2, bottomLeftCornerRadius * 2)
        rect.offsetTo(
            paddingStart.toFloat(),
            height - bottomLeftCornerRadius * 2 - paddingBottom
        )
        // From the bottom point to the left point, which ends the path level with the start of the
        // first arc.
        cornersPath.arcTo(rect, 90f, 90f)

        cornersPath.close()
    }
}
