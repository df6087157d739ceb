/*
 * Sizes a view to a fraction of the device width while keeping its current height, so layout
 * params must already be set; 0.8 of 1080 gives 864.
 */
package ru.evnovel.guestapp.utils.recycler

import android.view.View
import android.widget.FrameLayout
import com.redmadrobot.evnovel.extensions.getDeviceWidth

fun View.applyCardWidth(percentWidth: Float = 0.8f) {
    val width = (getDeviceWidth(context) * percentWidth).toInt()
    val height = layoutParams.height
    layoutParams = FrameLayout.LayoutParams(width, height)
}
