/*
 * Builds map pin marker bitmaps by compositing an organization icon into a pin drawable. Each
 * process call clears a reused holder bitmap sized like its pin drawable and points the shared
 * canvas at it. When the toggle is on, it draws a white disc, the icon scaled to fit and clipped
 * to that disc, and an outline ring, then paints the pin behind everything. Because the canvas,
 * matrix and holders are shared, each call returns the same bitmap object, which the next call of
 * that kind overwrites.
 */
package com.redmadrobot.evnovel.x.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter
import com.redmadrobot.plazius.session.FeatureToggles

import timber.log.Timber

import java.io.IOException
import java.io.InputStream

import ru.evnovel.meyramgroup.R

class PinIconBitmapConverter(context: Context,
                             private val appConfigManager: FeatureToggles,
                             private val crashReporter: CrashReporter) :
    MapIconsBitmapConverter {

    /**
     * Opens the resource with a TypedValue so that decodeResourceStream can apply the resource's
     * density. Any failure is logged and reported together with its cause, and the stream is
     * closed in every case. A failed decode ends in an IllegalStateException from checkNotNull
     * rather than a null result.
     */
    private fun Resources.loadBitmap(resId: Int): Bitmap {
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            val value = TypedValue()
            inputStream = openRawResource(resId, value)
            bitmap = BitmapFactory.decodeResourceStream(this, value, inputStream, null, null)
        } catch (ex: Exception) {
            Timber.tag("MapIconsBitmapConverter").e(ex)
            crashReporter.recordException(ex)
            ex.cause?.let { cause ->
                crashReporter.recordException(cause)
            }
        } finally {
            try {
                inputStream?.close()
            } catch (ex: IOException) {
                Timber.tag("MapIconsBitmapConverter").e(ex)
                crashReporter.recordException(ex)
                ex.cause?.let { cause ->
                    crashReporter.recordException(cause)
                }
            }
        }
        return checkNotNull(bitmap) { "bitmap is null" }
    }

    /**
     * Pin drawables are decoded on first use, and the holders take their pixel sizes from them, so
     * the first process call pays the decode cost.
     */
    private val resourceBig by lazy {
        context.resources.loadBitmap(R.drawable.ic_pin_selected)
    }

    private val resourceSmall by lazy {
        context.resources.loadBitmap(R.drawable.ic_pin)
    }

    private val bigBitmapHolder by lazy {
        Bitmap.createBitmap(resourceBig.width, resourceBig.height, Bitmap.Config.ARGB_4444)
    }

    private val smallBitmapHolder by lazy {
        Bitmap.createBitmap(resourceSmall.width, resourceSmall.height, Bitmap.Config.ARGB_4444)
    }

    private val pinPaint = Paint().apply {
        color = Color.WHITE
    }

    private val strokePaint = Paint().apply {
        strokeWidth = DimenUtils.dpToPxFloat(1)
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.organization_icon_decoration)
    }

    /**
     * SRC_IN keeps source pixels only where the destination already has alpha, so the icon shows
     * only inside the white disc.
     */
    private val sourceInPaint = Paint().apply {
        flags = Paint.FILTER_BITMAP_FLAG
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * DST_OVER paints beneath existing pixels, so the pin fills in behind the disc, icon and ring.
     */
    private val destOverPaint = Paint().apply {
        flags = Paint.FILTER_BITMAP_FLAG
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }

    private val matrix = Matrix()

    private val activeLeftMargin = DimenUtils.dpToPxFloat(10)
    private val topMargin = DimenUtils.dpToPxFloat(5)

    private val bigSize = DimenUtils.dpToPxFloat(30)

    private val activeLeft = DimenUtils.dpToPxFloat(11)
    private val activeTop = DimenUtils.dpToPxFloat(8)

    private val activeSize = DimenUtils.dpToPxFloat(60)

    private val canvas = Canvas()

    override fun processPassive(rBitmap: Bitmap): Bitmap {
        smallBitmapHolder.eraseColor(Color.TRANSPARENT)
        matrix.reset()
        canvas.setBitmap(smallBitmapHolder)
        if (appConfigManager.showPinWithOrganizationIcon()) {
            canvas.drawCircle(activeLeftMargin + bigSize / 2, topMargin + bigSize / 2, bigSize / 2, pinPaint)
            // Scales the longer side to bigSize and centres the image in the bigSize square. For
            // example, with a bigSize of 90 px and a 120 by 60 icon, the ratio is 0.75, so the
            // icon becomes 90 by 45 and is offset 0 across and 22.5 down from the square's corner.
            val sizeRatio = bigSize.toFloat() / if (rBitmap.width > rBitmap.height) rBitmap.width else rBitmap.height
            matrix.setScale(sizeRatio, sizeRatio)
            matrix.postTranslate(
                activeLeftMargin + (bigSize - (rBitmap.width * sizeRatio)) / 2,
                topMargin + (bigSize - (rBitmap.height * sizeRatio)) / 2
            )
            canvas.drawBitmap(rBitmap, matrix, sourceInPaint)
            // The ring is drawn after the icon so that it sits over the icon's edge.
            canvas.drawCircle(activeLeftMargin + bigSize / 2, topMargin + bigSize / 2, bigSize / 2, strokePaint)
            matrix.reset()
        }

        canvas.drawBitmap(resourceSmall, 0f, 0f, destOverPaint)
        return smallBitmapHolder
    }

    /**
     * Uses the same composition as processPassive, but draws onto the selected-pin holder with the
     * 60 dp disc at its own offsets.
     */
    override fun processActive(rBitmap: Bitmap): Bitmap {
        bigBitmapHolder.eraseColor(Color.TRANSPARENT)
        matrix.reset()
        canvas.setBitmap(bigBitmapHolder)
        if (appConfigManager.showPinWithOrganizationIcon()) {
            canvas.drawCircle(activeLeft + activeSize / 2, activeTop + activeSize / 2, activeSize / 2, pinPaint)
            val sizeRatio = activeSize.toFloat() / if (rBitmap.width > rBitmap.height) rBitmap.width else rBitmap.height
            matrix.setScale(sizeRatio, sizeRatio)
            matrix.postTranslate(
                activeLeft + (activeSize - (rBitmap.width * sizeRatio)) / 2,
                activeTop + (activeSize - (rBitmap.height * sizeRatio)) / 2
            )
            canvas.drawBitmap(rBitmap, matrix, sourceInPaint)
            canvas.drawCircle(activeLeft + activeSize / 2, activeTop + activeSize / 2, activeSize / 2, strokePaint)
            matrix.reset()
        }

        canvas.drawBitmap(resourceBig, 0f, 0f, destOverPaint)
        return bigBitmapHolder
    }

    companion object
}
