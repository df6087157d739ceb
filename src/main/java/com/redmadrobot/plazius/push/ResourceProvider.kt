/*
 * Declares access to app resources by integer id, such as strings (plain, formatted and offset
 * variants), string and integer arrays, dimensions, drawables, bitmaps and colors. It also covers
 * screen width and file lookups from a URI string, a Uri or a cache file name; getPathFromUri may
 * return null.
 */
package com.redmadrobot.plazius.push

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File

interface ResourceProvider {

    fun getString(resId: Int): String
    fun getFormattedString(resId: Int, vararg formatArgs: Any): String
    fun getStringWithOffset(resId: Int, toRemoveOffset: Int): String
    fun getStringArray(resId: Int): Array<String>
    fun getDimensionSize(resId: Int): Int
    fun getDrawable(resId: Int): Drawable
    fun getBitmap(resId: Int): Bitmap
    fun getColorValue(resId: Int): Int
    fun getScreenWidth(): Int
    fun getFile(uri: String): File
    fun getPathFromUri(uri: Uri): String?
    fun getCachePath(filename: String): String
    fun getIntegerList(resId: Int): List<Int>
}
