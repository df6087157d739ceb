/*
 * Turns a numeric barcode into a display label and an EAN-8 bitmap. createLabeledBarcode builds
 * both strings, then hands the digits to encodeBarcodeBitmap, which rasterises the ZXing bit
 * matrix pixel by pixel. Any encoding failure yields a blank bitmap rather than an exception.
 */
package com.redmadrobot.evnovel.extensions

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.redmadrobot.evnovel.checkin2.BarcodeContent

fun createLabeledBarcode(
    barcode: Int,
    width: Int,
    height: Int,
    foregroundColor: Int = Color.BLACK,
    backgroundColor: Int = Color.WHITE
): BarcodeContent {
    val barcodeStr = barcode.toString()
    // Skips the first digit and groups the next six. For example, 1234567 gives "234 567". The
    // number's string must have at least 7 characters, or slice throws.
    val barcodeLabel = "${barcodeStr.slice(1..3)} ${barcodeStr.slice(4..6)}"
    // The digit from luhnCheckDigit is appended to the full number, so a seven-digit input gives
    // the eight characters EAN-8 expects.
    val encodedBarcode =
        "$barcode${luhnCheckDigit(barcode)}"
    val bitmap =
        encodeBarcodeBitmap(encodedBarcode, width, height, foregroundColor, backgroundColor)
    return BarcodeContent(barcodeLabel, bitmap)
}

/** Создает Bitmap с кодом штрихкода */
private fun encodeBarcodeBitmap(
    encodedBarcode: String,
    width: Int,
    height: Int,
    foregroundColor: Int,
    backgroundColor: Int
): Bitmap {
    return try {
        val matrix = MultiFormatWriter().encode(encodedBarcode, BarcodeFormat.EAN_8, width, height, null)
        val matrixWidth = matrix.width
        val matrixHeight = matrix.height
        // Row-major buffer: pixel (x, y) sits at y * matrixWidth + x, which matches the stride
        // passed to setPixels.
        val pixels = IntArray(matrixWidth * matrixHeight)
        for (y in 0 until matrixHeight) {
            val offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                pixels[offset + x] = if (matrix.get(x, y)) foregroundColor else backgroundColor
            }
        }
        Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
        }
    } catch (exc: Exception) {
        // Falls back to a new ARGB_8888 bitmap of the requested size, which starts fully
        // transparent, so the barcode area renders empty.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
}
