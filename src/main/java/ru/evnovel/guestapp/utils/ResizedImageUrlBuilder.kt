/*
 * Rewrites an image address onto a fixed resizer base. The new path holds a size segment, then the
 * source host, then the source path, and the source query is dropped. A null source gives null.
 */
package ru.evnovel.guestapp.utils

import android.net.Uri

object ResizedImageUrlBuilder {
    private const val RESIZE_ARG_TEMPLATE = "c%sx%s"
    private const val RESIZER_BASE_URL = "https://img.rl0.ru/afisha"

    fun getResizedImageUrl(src: String?, width: Int? = null, height: Int? = null): String? {
        if (src == null) {
            return null
        }
        val uri = Uri.parse(src)
        val path = uri.encodedPath?.removePrefix("/")
        // A missing side becomes "-", so width 100 with no height gives c100x-.
        val resizedArg = String.format(
            RESIZE_ARG_TEMPLATE,
            width?.toString() ?: "-",
            height?.toString() ?: "-"
        )
        return Uri.parse(RESIZER_BASE_URL).buildUpon().apply {
            appendPath(resizedArg)
            appendEncodedPath(uri.host)
            path?.let { appendEncodedPath(it) }
        }.build().toString()
    }
}
