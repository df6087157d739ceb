/*
 * Glide target that shows a centered loading placeholder on an ImageView while a request runs,
 * then shows the loaded drawable with center-crop scaling.
 */
package com.redmadrobot.plazius.ui.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import ru.evnovel.meyramgroup.R

internal class CollageViewImageTarget(private val imageView: ImageView) :
  SimpleTarget<GlideDrawable>() {

  override fun onLoadStarted(placeholder: Drawable?) {
    // CENTER keeps the placeholder at its own size instead of stretching it.
    imageView.scaleType = ImageView.ScaleType.CENTER
    imageView.setImageResource(R.drawable.placeholder_image_loading)
  }

  override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    imageView.setImageDrawable(resource)
  }
}
