/*
 * Starts Glide bitmap loads into an ImageView or into an existing BitmapImageViewTarget. Each load
 * can take an optional placeholder, error drawable and fallback drawable. Both public entry points
 * delegate to one private request builder, then hand the request to their target.
 */
package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide

fun ImageView.loadImage(
    url: String?,
    errorRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): Target<Bitmap> {
    // Arguments are matched by position. The caller's placeholderRes lands in loadingDrawableRes
    // and becomes the placeholder. The caller's errorRes lands in placeholderRes and becomes the
    // error drawable.
    return loadBitmapImage(context, url, placeholderRes, errorRes, fallbackRes)
        .into(this)
}

fun BitmapImageViewTarget.loadImage(
    url: String?,
    errorRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): BitmapImageViewTarget {
    return loadBitmapImage(view.context, url, placeholderRes, errorRes, fallbackRes)
        .into(this) as BitmapImageViewTarget
}

private fun loadBitmapImage(
    context: Context,
    url: String?,
    loadingDrawableRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): com.bumptech.glide.BitmapTypeRequest<String> {
    return Glide.with(context)
        .load(url)
        .asBitmap()
        .apply {
            loadingDrawableRes?.let { placeholder(it) }
            placeholderRes?.let { error(it) }
            fallbackRes?.let { fallback(it) }
        }
}
