/*
 * Pairs a barcode's text with its rendered Bitmap, and compares and hashes by both.
 */
package com.redmadrobot.evnovel.checkin2

import android.graphics.Bitmap

class BarcodeContent(
  val text: String,
  val bitmap: Bitmap
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BarcodeContent) return false

    if (text != other.text) return false
    // Android's Bitmap does not override equals, so this is reference identity: the same text with
    // separately rendered bitmaps is unequal.
    return bitmap == other.bitmap
  }

  override fun hashCode(): Int {
    var result = text.hashCode()
    result = 31 * result + bitmap.hashCode()
    return result
  }

  override fun toString(): String {
    return "BarcodeContent(text=$text, bitmap=$bitmap)"
  }
}
