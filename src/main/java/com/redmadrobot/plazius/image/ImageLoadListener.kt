/*
 * Adapts the full Glide request callbacks to two one-argument hooks and passes their Boolean
 * straight back; true tells Glide the event was handled, so its target is not given it.
 */
package com.redmadrobot.plazius.image

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener reduced to the loaded resource; both callbacks return false by default, so Glide
 * still hands the result or the error drawable to its target.
 */
abstract class ImageLoadListener<T, R> : RequestListener<T, R> {

    open fun onResourceReady(resource: R): Boolean = false

    open fun onError(e: Exception?): Boolean = false

    override fun onResourceReady(
        resource: R,
        model: T,
        target: Target<R>?,
        isFromMemoryCache: Boolean,
        isFirstResource: Boolean
    ): Boolean = onResourceReady(resource)

    /**
     * Glide's failure callback, where e may be null.
     */
    override fun onException(e: Exception?, model: T, target: Target<R>?, isFirstResource: Boolean): Boolean =
        onError(e)
}
