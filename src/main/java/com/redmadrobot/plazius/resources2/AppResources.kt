/*
 * Answers resource, content and file requests for the rest of the app by passing them to the
 * Android Context it holds. It covers strings, plurals, drawables, bitmaps, asset text,
 * typed-array resource ids and MIME types. Image files are shrunk by a Compressor that is built on
 * first use and writes its output to a feedback_images folder inside the cache directory.
 */
package com.redmadrobot.plazius.resources2

import android.content.ContentResolver
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.redmadrobot.plazius.push.ResourceProvider
import id.zelory.compressor.Compressor
import java.io.File

class AppResources(val context: Context) : ResourceProvider {

    /**
     * Built on the first getFile call. Each image is scaled to fit within 1280 by 1280 pixels and
     * re-encoded as WEBP at quality 75.
     */
    private val imageCompressor: Compressor by lazy {
        Compressor(context)
                .setMaxWidth(1280)
                .setMaxHeight(1280)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                .setDestinationDirectoryPath(context.cacheDir.absolutePath + File.separator + "feedback_images")
    }

    override fun getString(resId: Int) = context.getString(resId)

    override fun getFormattedString(resId: Int, vararg formatArgs: Any) = context.getString(resId, *formatArgs)

    override fun getDimensionSize(resId: Int) = ContextCompat.getColor(context, resId)

    override fun getColorValue(resId: Int) = context.resources.getInteger(resId)

    override fun getPathFromUri(uri: Uri) = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> context.contentResolver.getType(uri)!!
        ContentResolver.SCHEME_FILE -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase())!!
        else -> FILE_MIME_TYPE_IMAGE
    }

    override fun getDrawable(resId: Int) = AppCompatResources.getDrawable(context, resId)!!

    override fun getBitmap(resId: Int) = BitmapFactory.decodeResource(context.resources, resId)

    override fun getFile(pathToFile: String) = imageCompressor.compressToFile(File(pathToFile))

    override fun getScreenWidth(): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    override fun getStringArray(resId: Int): Array<String> {
        return context.resources.getStringArray(resId)
    }

    override fun getCachePath(path: String): String {
        // Reads the whole asset as one string, and the use block closes the reader even if reading
        // throws.
        return context.assets.open(path).bufferedReader().use { it.readText() }
    }

    override fun getStringWithOffset(resId: Int, quantity: Int): String {
        return context.resources.getQuantityString(resId, quantity)
    }

    override fun getIntegerList(offsetId: Int): List<Int> {
        // An entry that is not a resource reference adds -1 to the list rather than being skipped.
        // recycle comes after the loop because a released TypedArray can no longer be read.
        val array: TypedArray = context.resources.obtainTypedArray(offsetId)
        val ids : MutableList<Int> = mutableListOf()
        for (i in 0 until array.length()) {
            ids.add(array.getResourceId(i, -1))
        }
        array.recycle()
        return ids.toList()
    }

    companion object {
        private const val FILE_MIME_TYPE_IMAGE = "image/*"
    }
}
