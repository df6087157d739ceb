/*
 * Renders any view into a bitmap for use as a map icon. The content sits inside a RotationLayout,
 * which sits inside a LinearLayout created once. setContentView swaps the content, and makeIcon
 * measures, lays out and draws that tree. setContentView therefore has to come first, and each
 * icon shows the latest content.
 */
package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import ru.evnovel.guestapp.ui.view.RotationLayout

class IconGenerator(context: Context) {

        private val containerLayout = LinearLayout(context)
        private val rotationLayout = RotationLayout(context)
        private var contentLayout: View? = null

        init {
            containerLayout.removeAllViews()
            containerLayout.addView(rotationLayout)
        }

        fun makeIcon(): Bitmap {
            // UNSPECIFIED used as a spec means size 0 with no limit, so the tree takes the size it
            // wants. A measured width or height of 0 makes createBitmap throw.
            containerLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            containerLayout.layout(0, 0, containerLayout.measuredWidth, containerLayout.measuredHeight)

            val bitmap = Bitmap.createBitmap(
                containerLayout.measuredWidth,
                containerLayout.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            bitmap.eraseColor(Color.TRANSPARENT)

            val canvas = Canvas(bitmap)
            containerLayout.draw(canvas)

            return bitmap
        }

        fun setContentView(contentView: View) {
            rotationLayout.removeAllViews()
            rotationLayout.addView(contentView)
            contentLayout = contentView
        }
}
