/*
 * A shared 1×1 sentinel bitmap stands for null, and toNull maps it back.
 */
package com.redmadrobot.evnovel.model.app

import android.graphics.Bitmap

val BITMAP_NULL: Bitmap by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8) }

fun Bitmap.toNull(): Bitmap? {
	return if (this == BITMAP_NULL) {
		null
	} else this
}
