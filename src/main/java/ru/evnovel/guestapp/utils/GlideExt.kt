package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.g.b.b_2
import com.bumptech.glide.g.b.j_2
import com.bumptech.glide.g_2

/**
 * Loads the URL as a bitmap into this view and returns the target used for the load.
 */
fun ImageView.loadImage(
    url: String?,
    errorRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): j_2<Bitmap> {
    return loadBitmapImage(context, url, placeholderRes, errorRes, fallbackRes)
        .a(this)
}

fun b_2.loadImage(
    url: String?,
    errorRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): b_2 {
    return loadBitmapImage(a().context, url, placeholderRes, errorRes, fallbackRes)
        .b(this) as b_2
}

/**
 * Each of the three resources is applied only when its argument is non-null, so omitted arguments
 * leave the request's own defaults in place.
 */
private fun loadBitmapImage(
    context: Context,
    url: String?,
    loadingDrawableRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): com.bumptech.glide.b_2<String> {
    return g_2.b(context)
        .a(url)
        .j()
        .apply {
            loadingDrawableRes?.let { a(it) }
            placeholderRes?.let { c(it) }
            fallbackRes?.let { b(it) }
        }
}
