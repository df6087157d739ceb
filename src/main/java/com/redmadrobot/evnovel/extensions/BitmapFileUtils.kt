package com.redmadrobot.evnovel.extensions

import android.graphics.Bitmap
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

private val ILLEGAL_CHARS_PATTERN: Pattern = Pattern.compile("[^0-9 ^a-z A-Z]")

/**
 * Removes characters matched by [ILLEGAL_CHARS_PATTERN]
 */
fun String.toFileMainName(): String {
    // The class also keeps spaces and '^', so these survive.
    return ILLEGAL_CHARS_PATTERN.matcher(this).replaceAll("")
}

/**
 * Save bitmap as PNG to local storage
 * @param bitmap bitmap to save
 * @param filename path of the file to write
 * @return whether the file exists afterwards
 */
fun saveBitmapToFile(bitmap: Bitmap, filename: String): Boolean {
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(filename)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
    } catch (e: Exception) {
        Timber.tag("BitmapUtils").e(e)
    } finally {
        try {
            fos?.close()
        } catch (e: IOException) {
            Timber.tag("BitmapUtils").e(e)
        }
    }
    // The result only shows whether the file exists. A file left from an earlier run, or a partly
    // written one, still gives true.
    return File(filename).exists()
}
