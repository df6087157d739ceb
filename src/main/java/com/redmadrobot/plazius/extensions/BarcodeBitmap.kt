/*
 * Encodes the padded code plus its check digit as EAN-8 with ZXing, then copies the bit matrix
 * pixel by pixel into an ARGB bitmap.
 */
package com.redmadrobot.plazius.extensions

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.redmadrobot.evnovel.extensions.luhnCheckDigit

/**
 * EAN-8 barcode of a payment code (its digits followed by the Luhn check digit), drawn black on
 * white at the given size, with [margin] modules of quiet zone on each side.
 */
fun encodeBarcodeBitmap(code: Int, width: Int, height: Int, margin: Int = 0): Bitmap {
    val hints = mapOf(EncodeHintType.MARGIN to margin)
    // %07d pads the code to seven digits and the check digit makes the eighth, which is the length
    // EAN-8 takes. For example, 1234 becomes 0001234 followed by its digit.
    val matrix = MultiFormatWriter().encode("%07d%d".format(code, luhnCheckDigit(code)), BarcodeFormat.EAN_8, width, height, hints)
    // The matrix is read row by row: with a width of 100, index 205 maps to x 5, y 2.
    val pixels = IntArray(matrix.width * matrix.height) { index ->
        if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
