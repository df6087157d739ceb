/*
 * A Glide target that shows an organization logo as a circle. The loaded bitmap is scaled so its
 * shorter side matches a size from resources, cropped to a centred square, made circular and
 * stacked between a background and a border drawable. Any failure on that path falls back to the
 * plain bitmap in a rounded drawable.
 */
package com.redmadrobot.evnovel.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import ru.evnovel.meyramgroup.R
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * radius is a dimension resource id, read with getDimension, not a size in pixels.
 */
class OrganizationLogoTarget(
    target: ImageView,
    private val radius: Int
) : BitmapImageViewTarget(target) {

    override fun setResource(resource: Bitmap) {
        val context = view.context

        val targetDiameter = context.resources.getDimension(radius)
        // Taking the larger ratio makes the shorter side reach the target: a 200x100 bitmap with a
        // target of 50 gives max(0.25, 0.5) = 0.5, so it becomes 100x50 before the crop.
        val scaleFactor = maxOf(
            targetDiameter / resource.width,
            targetDiameter / resource.height
        )

        try {
            // scaleAndCropSquare recycles the bitmap it receives, so it works on this mutable copy
            // and the bitmap Glide handed in stays usable.
            val updatedBitmap = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, true)
            val scaledResource = scaleAndCropSquare(
                updatedBitmap,
                (resource.width * scaleFactor).roundToInt(),
                (resource.height * scaleFactor).roundToInt()
            )
            val roundedBitmapDrawable = RoundedBitmapDrawableFactory
                .create(context.resources, scaledResource)
                .apply {
                    isCircular = true
                    cornerRadius = maxOf(
                        scaledResource.width.toFloat(),
                        scaledResource.height.toFloat()
                    )
                }
            // Layers are drawn bottom to top, so the border sits over the logo and the background
            // under it.
            val border = AppCompatResources.getDrawable(context, R.drawable.organization_logo_border)
            val background = AppCompatResources.getDrawable(context, R.drawable.background_organization_logo)
            super.setDrawable(LayerDrawable(
                arrayOf(background, roundedBitmapDrawable, border)
            ))
        } catch (t: Exception) {
            val roundedBitmapDrawable = RoundedBitmapDrawableFactory
                .create(context.resources, resource)
            super.setDrawable(roundedBitmapDrawable)
        }
    }

    /**
     * Centre-crop offsets: for the 100x50 result above, size is 50, x = 50 - 25 = 25 and y = 25 -
     * 25 = 0.
     */
    private fun scaleAndCropSquare(original: Bitmap, width: Int, height: Int): Bitmap {
        val originalWidth = original.width
        val originalHeight = original.height
        // Масштабируем битмап пропорционально
        val matrix = Matrix()
        matrix.postScale(width.toFloat() / originalWidth, height.toFloat() / originalHeight)
        val scaledBitmap = Bitmap.createBitmap(original, 0, 0, originalWidth, originalHeight, matrix, false)

        // Вырезаем квадрат из центра изображения
        val size = min(width, height)
        val x = (scaledBitmap.width / 2) - (size / 2)
        val y = (scaledBitmap.height / 2) - (size / 2)
        val squareBitmap = Bitmap.createBitmap(scaledBitmap, x, y, size, size)

        // Освобождаем ресурсы
        original.recycle()
        scaledBitmap.recycle()

        return squareBitmap
    }
}
