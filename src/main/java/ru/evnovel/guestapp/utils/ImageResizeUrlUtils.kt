/*
 * Loads an image from a URL that ResizedImageUrlBuilder derives from the view's pixel size. When
 * that size is not yet known, it waits for layout first.
 */
package ru.evnovel.guestapp.utils

import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.Glide

fun ImageView.loadImageWithResize(
    imageUrl: String?,
    block: DrawableTypeRequest<String>.() -> Unit = {}
) {
    if (height > 0 && width > 0) {
        val resizedUrl = ResizedImageUrlBuilder.getResizedImageUrl(imageUrl, width, height)
        loadImage(resizedUrl, block)
    } else {
        // Before layout, width or height is 0, so the size is read at the first pre-draw. The
        // listener removes itself so the load happens only once, and returning true lets that
        // frame draw.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                val resizedUrl = ResizedImageUrlBuilder.getResizedImageUrl(imageUrl, width, height)
                loadImage(resizedUrl, block)
                return true
            }
        })
    }
}

private fun ImageView.loadImage(
    url: String?,
    block: DrawableTypeRequest<String>.() -> Unit
) {
    val loadAction = Glide.with(this.context)
        .load(url)

    // The caller's block configures the request before into() starts it.
    loadAction.block()
    loadAction.into(this)
}
