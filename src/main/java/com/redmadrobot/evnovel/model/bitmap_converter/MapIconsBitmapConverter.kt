/*
 * Contract for two bitmap transforms, one for active and one for passive icons.
 */
package com.redmadrobot.evnovel.model.bitmap_converter

import android.graphics.Bitmap

interface MapIconsBitmapConverter {
    fun processActive(bitmap: Bitmap): Bitmap
    fun processPassive(bitmap: Bitmap): Bitmap
}
