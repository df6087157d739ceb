/*
 * Displays one image from a URL in a zoomable SubsamplingScaleImageView. Glide downloads the image
 * to a file, and ImageLoadTarget switches the progress, error and image views as the load starts,
 * fails or completes. The URL comes from the arguments bundle built by newInstance. The action
 * button repeats the same load, and its start hides the error view again.
 */
package com.redmadrobot.plazius.ui.activity.image_viewer

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.ui.view.DottedProgressView
import ru.evnovel.meyramgroup.R
import java.io.File

class ImageViewerFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_image_viewer, container, false)

    val imageViewerImage = view.findViewById<SubsamplingScaleImageView>(R.id.image_viewer_image)
    val imageViewerProgress = view.findViewById<DottedProgressView>(R.id.image_viewer_progress)
    val imageViewerError = view.findViewById<View>(R.id.image_viewer_error)

    // A retry reuses the same three views. A new target is created for each attempt.
    view.findViewById<Button>(R.id.view_zero_text_view_action).setOnClickListener {
      loadImage(imageViewerImage, imageViewerProgress, imageViewerError)
    }

    loadImage(imageViewerImage, imageViewerProgress, imageViewerError)

    return view
  }

  private fun loadImage(imageViewerImage: SubsamplingScaleImageView,
                        imageViewerProgress: View,
                        imageViewerError: View) {
    // downloadOnly delivers the cached file rather than a decoded bitmap, so the subsampling view
    // can decode the image itself from that file.
    Glide.with(imageViewerImage.context)
        .load(requireArgs().getString(IMAGE_URL_PARAM))
        .downloadOnly(ImageLoadTarget(imageViewerError, imageViewerProgress, imageViewerImage))
  }

  /**
   * This is a nested class, not an inner one, so it refers only to the three views it receives and
   * not to the fragment.
   */
  private class ImageLoadTarget(
      private val imageViewerError: View,
      private val imageViewerProgress: View,
      private val imageViewerImage: SubsamplingScaleImageView
  ) : SimpleTarget<File>() {
    override fun onLoadStarted(placeholder: Drawable?) {
      imageViewerError.setGone()
      imageViewerProgress.setVisible()
    }

    /**
     * On failure the progress indicator is hidden and the error view is shown, which leaves the
     * retry button usable.
     */
    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
      imageViewerError.setVisible()
      imageViewerProgress.setGone()
    }

    override fun onResourceReady(resource: File, transition: GlideAnimation<in File>?) {
      showImage(resource, transition)
    }

    /**
     * Both the progress and error views are hidden before the image is set, so only the image
     * remains visible.
     */
    fun showImage(resource: File, transition: GlideAnimation<in File>?) {
      imageViewerError.setGone()
      imageViewerProgress.setGone()
      // The downloaded file is passed as a file Uri, so the view reads the image from disk.
      imageViewerImage.setImage(ImageSource.uri(Uri.fromFile(resource)))
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object factory {

    private const val IMAGE_URL_PARAM = "image_url"

    /**
     * The bundle is sized for its single entry, the URL read back in loadImage.
     */
    fun newInstance(imageUrl: String): ImageViewerFragment {
      val fragment = ImageViewerFragment()
      val bundle = Bundle(1).apply {
        putString(IMAGE_URL_PARAM, imageUrl)
      }
      fragment.arguments = bundle
      return fragment
    }
  }
}
