/*
 * Shows a two-column grid of gallery items passed in the intent. The list is given to
 * GalleryPresenter at construction, and the presenter hands it back through showPhotos into the
 * shared DelegationAdapter. An item click goes to the presenter, which calls switchToPhotoScreen
 * to open PhotoActivity with the clicked item's index and the adapter's full list. Scroll events
 * raise or flatten the toolbar depending on whether the grid is at its top.
 */
package ru.evnovel.guestapp.ui.activity.places.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getSerializableList
import com.redmadrobot.evnovel.extensions.getString
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_gallery.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter
import ru.evnovel.guestapp.presentation.view.places.gallery.GalleryView
import ru.evnovel.guestapp.ui.adapters.gallery.GalleryAdapterDelegate
import ru.evnovel.meyramgroup.R

class GalleryActivity : BaseActivity(), GalleryView {

    companion object {
        private const val TAG = "GalleryActivity"

        /**
         * Converted from dp to pixels once, when the companion object is first initialised.
         */
        private val DEFAULT_TOOLBAR_ELEVATION = dpToPx(4).toFloat()
        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0f

        private const val KEY_PHOTOS = "GalleryActivity.photos"

        /**
         * The list is stored under KEY_PHOTOS, and provideGalleryPresenter reads it back with the
         * same key.
         */
        fun getIntent(context: Context, photos: List<GalleryItem>): Intent {
            return Intent(context, GalleryActivity::class.java).apply { putSerializableList(KEY_PHOTOS, photos) }
        }
    }

    @InjectPresenter
    internal lateinit var presenter: GalleryPresenter

    private val adapter = DelegationAdapter<GalleryItem>()

    @ProvidePresenter
    fun provideGalleryPresenter(): GalleryPresenter {
        // Reached through the presenters binder when the presenter is built, so the photos come
        // from the launching intent.
        val photos: List<GalleryItem> = intent.getSerializableList(KEY_PHOTOS)
        return GalleryPresenter(photos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gallery)

        initToolbar()
        initViews()
    }

    /**
     * Clearing first makes each call replace the shown items instead of appending to them.
     */
    override fun showPhotos(photos: List<GalleryItem>) {
        adapter.clear()
        adapter.addAll(photos)
    }

    override fun switchToPhotoScreen(photo: GalleryItem) {
        // indexOf matches with equals: if the list is [a, b, a] and the click is on the second a,
        // the index sent is 0. An item not in the adapter gives -1.
        startActivity(PhotoActivity.getIntent(this, adapter.items.indexOf(photo), adapter.items))
    }

    private fun initToolbar() {
        gallery_toolbar.view_toolbar_left_icon.setVisible()
        gallery_toolbar.view_toolbar_left_icon.setOnClickListener { onBackPressed() }
        gallery_toolbar.view_toolbar_text_view_title.text = gallery_toolbar.getString(R.string.gallery_toolbar_photo)
    }

    private fun initViews() {
        // Clicks are forwarded to the presenter rather than handled here.
        adapter.addDelegates(GalleryAdapterDelegate { presenter.onItemClicked(it) })
        gallery_recycler.layoutManager = GridLayoutManager(this, 2)
        gallery_recycler.adapter = adapter

        // Raise the toolbar while the list is scrolled away from its top
        safeSubscribe {
            gallery_recycler
                .scrollEvents()
                .subscribe {
                    // A direction of -1 asks whether the grid can scroll back up. At the very top
                    // it is false, giving elevation 0f. After scrolling down it is true, giving
                    // the 4dp value.
                    val canScrollUp = gallery_recycler.canScrollVertically(-1)
                    gallery_toolbar.elevation = if (canScrollUp) {
                        DEFAULT_TOOLBAR_ELEVATION
                    } else {
                        DEFAULT_TOOLBAR_NO_ELEVATION
                    }
                }
        }
    }
}
