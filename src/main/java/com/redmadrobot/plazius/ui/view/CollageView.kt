/*
 * Shows up to three remote images as a collage: one image fills the view, two split it into
 * halves, and three or more put one on the left and stack two on the right. setImages first sets
 * the visibility and percent sizes of the three inflated image views, then loads each URL through
 * Glide into a CollageViewImageTarget. Taps report the image position 0, 1 or 2 to the single
 * listener set by setImageClickListener.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ResourceIds.ViewIds
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import ru.evnovel.meyramgroup.R

class CollageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  /**
   * Read at click time, so a listener set after construction still receives taps; while it is
   * null, taps do nothing.
   */
  private var imageClickListener: ((Int) -> Unit)? = null

  init {
    // Inflating with this view as root attaches the layout's children directly, so later
    // findViewById calls on this view find the three images.
    val rootView = LayoutInflater.from(context).inflate(R.layout.content_collage_view, this)

    rootView
      .findViewById<RoundedImageView>(ViewIds.collage_view_left_image)
      .setOnClickListener { imageClickListener?.invoke(0) }

    rootView
      .findViewById<RoundedImageView>(ViewIds.collage_view_right_image)
      .setOnClickListener { imageClickListener?.invoke(1) }

    rootView
      .findViewById<RoundedImageView>(ViewIds.collage_view_right_bottom_image)
      .setOnClickListener { imageClickListener?.invoke(2) }
  }

  fun setImages(urls: Array<String>) {
    // An empty array leaves layout and images unchanged, which also keeps urls.first() in
    // loadImages from throwing.
    if (urls.isEmpty()) return

    // Layout goes first, so visibility is settled before loading; loadImages then fills only as
    // many views as there are URLs.
    applyLayoutForCount(urls.size)
    loadImages(urls)
  }

  fun setImageClickListener(action: (Int) -> Unit) {
    imageClickListener = action
  }

  /**
   * Each branch sets the visibility of both right-side images and the percent sizes of the visible
   * ones, so repeated calls with different counts overwrite the previous layout.
   */
  private fun applyLayoutForCount(count: Int) {
    val constraints = ConstraintSet().apply { clone(this) }

    when (count) {
      1 -> {
        findViewById<RoundedImageView>(ViewIds.collage_view_right_image).setGone()
        findViewById<RoundedImageView>(ViewIds.collage_view_right_bottom_image).setGone()

        // occupy the whole space
        with(findViewById<RoundedImageView>(ViewIds.collage_view_left_image)) {
          (layoutParams as LayoutParams).matchConstraintPercentWidth = 1f
        }
      }
      2 -> {
        findViewById<RoundedImageView>(ViewIds.collage_view_right_image).setVisible()
        findViewById<RoundedImageView>(ViewIds.collage_view_right_bottom_image).setGone()

        // occupy left half, leaving another's one to the right image
        with(findViewById<RoundedImageView>(ViewIds.collage_view_left_image)) {
          (layoutParams as LayoutParams).matchConstraintPercentWidth = 0.5f
        }

        // occupy right half, which wasn't taken by left image
        with(findViewById<RoundedImageView>(ViewIds.collage_view_right_image)) {
          (layoutParams as LayoutParams).matchConstraintPercentHeight = 1f
        }
      }
      else -> {
        // Any count above two, for example 5, lands here and uses the three-image layout;
        // loadImages ignores URLs past the third.
        findViewById<RoundedImageView>(ViewIds.collage_view_right_image).setVisible()
        findViewById<RoundedImageView>(ViewIds.collage_view_right_bottom_image).setVisible()

        // occupy left half
        with(findViewById<RoundedImageView>(ViewIds.collage_view_left_image)) {
          (layoutParams as LayoutParams).run {
            matchConstraintPercentWidth = 0.5f
          }
        }

        // split right half between two images
        with(findViewById<RoundedImageView>(ViewIds.collage_view_right_image)) {
          (layoutParams as LayoutParams).run {
            matchConstraintPercentHeight = 0.5f
          }
        }
      }
    }
    constraints.applyTo(this)
  }

  /**
   * Each URL maps to a fixed view by index (0 left, 1 right, 2 right-bottom), matching the click
   * positions set in init.
   */
  private fun loadImages(urls: Array<String>) {
    val leftView = findViewById<RoundedImageView>(ViewIds.collage_view_left_image)
    loadImage(urls.first(), leftView)

    if (urls.size > 1) {
      val rightView = findViewById<RoundedImageView>(ViewIds.collage_view_right_image)
      loadImage(urls[1], rightView)
    }

    if (urls.size > 2) {
      val bottomView = findViewById<RoundedImageView>(ViewIds.collage_view_right_bottom_image)
      loadImage(urls[2], bottomView)
    }
  }

  /**
   * Each call creates a new target, so the view shows the loading placeholder until Glide delivers
   * the drawable.
   */
  private fun loadImage(url: String, view: ImageView) {
    Glide.with(context)
      .load(url)
      .into(CollageViewImageTarget(view))
  }
}
