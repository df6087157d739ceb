/*
 * Pages through a fixed list of photos as zoomable full-size images. instantiateItem inflates a
 * page and starts loading its photo. It then adds the page to the container and returns the page
 * view itself as the page key, which isViewFromObject compares by equality and destroyItem
 * removes. loadPhoto puts the page into a loading state and lets Glide fill the TouchImageView. On
 * failure it swaps in a retry button and calls errorListener. A tap on retry runs the same load
 * again.
 */
package ru.evnovel.guestapp.ui.adapters.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ortiz.touchview.TouchImageView
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.meyramgroup.R

class GalleryPagerAdapter(
        private val items: List<GalleryItem>,
        internal val errorListener: () -> Unit
) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any) = obj == view

    /**
     * The page count follows the list passed in at construction.
     */
    override fun getCount() = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_photo, container, false)

        loadPhoto(items[position], view)
        container.addView(view)
        return view
    }

    /**
     * A key that is not a View is ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? View)?.also { container.removeView(it) }
    }

    /**
     * Resetting the visibility first matters on retry, because a failed attempt left the progress
     * bar gone, the retry button visible and the photo hidden.
     */
    private fun loadPhoto(item: GalleryItem, view: View) {
        view.findViewById<ProgressBar>(ViewIds.id.photo_progress).setVisible()
        view.findViewById<ImageView>(ViewIds.id.retry_button).setGone()
        view.findViewById<TouchImageView>(ViewIds.id.photo).setVisible()

        // Each call replaces the previous listener. Retry re-enters loadPhoto with the same item
        // and page view, starting a new request into the same image view.
        view.findViewById<ImageView>(ViewIds.id.retry_button).setOnClickListener { loadPhoto(item, view) }

        // The request model is the item's URL string, matching the listener's String type
        // parameter.
        Glide.with(view.context).load(item.url).listener(
                object : RequestListener<String, GlideDrawable> {
                    // Shows the retry button and reports the error; returning true stops Glide's own error handling
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        view.findViewById<ProgressBar>(ViewIds.id.photo_progress).setGone()
                        view.findViewById<ImageView>(ViewIds.id.retry_button).setVisible()
                        // The image is cleared so that no stale drawable appears when a later
                        // retry makes the photo visible again.
                        view.findViewById<TouchImageView>(ViewIds.id.photo).setImageDrawable(null)
                        view.findViewById<TouchImageView>(ViewIds.id.photo).setGone()
                        // This fires on every failed attempt, retries included.
                        errorListener()
                        return true
                    }

                    override fun onResourceReady(
                            resource: GlideDrawable?,
                            model: String?,
                            target: Target<GlideDrawable>?,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean
                    ): Boolean {
                        view.findViewById<ProgressBar>(ViewIds.id.photo_progress).setGone()
                        // Returning false leaves Glide to put the loaded drawable into the
                        // TouchImageView itself.
                        return false
                    }

                }
        ).into(view.findViewById<TouchImageView>(ViewIds.id.photo))
    }


}
