/*
 * Shows a swipeable gallery of GalleryItem photos in a ViewPager, starting at a chosen position.
 * getIntent packs the photo list and the start index into intent extras. providePhotoPresenter
 * reads them back to build the PhotoPresenter, which is then stored in the presenter field. Page
 * swipes go to presenter.onItemChanged, and the presenter answers through the PhotoView methods
 * loadPhotos, showPhotoAt and updateToolbarTitle. Each of those methods looks up its view by id on
 * every call, so setContentView in onCreate must have run before any of them.
 */
package ru.evnovel.guestapp.ui.activity.places.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.getSerializableList
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter
import ru.evnovel.guestapp.presentation.view.places.gallery.PhotoView
import ru.evnovel.guestapp.ui.adapters.gallery.GalleryPagerAdapter
import ru.evnovel.meyramgroup.R

class PhotoActivity : BaseActivity(), PhotoView, ViewPager.OnPageChangeListener {

    companion object {

        private const val TAG = "PhotoActivity"
        private const val KEY_PHOTOS = "PhotoActivity.photos"
        private const val KEY_CURRENT_PHOTO_POS = "PhotoActivity.current_photo_pos"

        /**
         * providePhotoPresenter reads both extras back from the intent; if the position extra is
         * missing, it defaults to 0.
         */
        fun getIntent(context: Context, currentPhotoPos: Int, photos: List<GalleryItem>): Intent {
            val galleryIntent = Intent(context, PhotoActivity::class.java)
            galleryIntent.putExtra(KEY_CURRENT_PHOTO_POS, currentPhotoPos)
            galleryIntent.putSerializableList(KEY_PHOTOS, photos)
            return galleryIntent
        }
    }

    /**
     * Assigned by the binder in PhotoActivityPresentersBinder, not in this class. Reading it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: PhotoPresenter

    fun providePhotoPresenter(): PhotoPresenter {
        val photos = intent.getSerializableList<GalleryItem>(KEY_PHOTOS)
        val currentPhotoPos = intent.getIntExtra(KEY_CURRENT_PHOTO_POS, 0)
        return PhotoPresenter(photos, currentPhotoPos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        initToolbar()
        initViews()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Only page selection matters here. The scroll-progress and scroll-state callbacks around it
     * are left empty.
     */
    override fun onPageSelected(position: Int) {
        presenter.onItemChanged(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun loadPhotos(photos: List<GalleryItem>) {
        val viewPager = findViewById<ViewPager>(ViewIds.id.photo_view_pager)
        // Each call installs a fresh adapter over the given list and replaces any earlier one. The
        // trailing lambda shows the generic error snackbar whenever the adapter invokes it.
        val photoPagerAdapter = GalleryPagerAdapter(photos) {
            showErrorSnackRes(this, R.string.error_occurred)
        }
        viewPager.adapter = photoPagerAdapter
    }

    override fun showPhotoAt(position: Int) {
        val viewPager = findViewById<ViewPager>(ViewIds.id.photo_view_pager)
        // ViewPager clamps an index outside the adapter's range, so an out-of-range position does
        // not throw.
        viewPager.setCurrentItem(position)
    }

    override fun updateToolbarTitle(title: String) {
        val toolbarTitle = findViewById<TextView>(ViewIds.id.view_toolbar_text_view_title)
        toolbarTitle.text = title
    }

    private fun initToolbar() {
        val backButton = findViewById<RippleImageView>(ViewIds.id.view_toolbar_left_icon)
        backButton.setVisible()
        backButton.setOnClickListener {
            onBackPressed()
        }
        val photoToolbar = findViewById<View>(ViewIds.id.photo_toolbar)
        // The cast assumes the toolbar's parent gives it margin layout params; any other kind
        // throws ClassCastException. The top margin equals the status bar height, so the toolbar
        // sits below the status bar.
        val lp = photoToolbar.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = resources.getStatusBarHeight()
    }

    private fun initViews() {
        val viewPager = findViewById<ViewPager>(ViewIds.id.photo_view_pager)
        // Registering the activity as a listener is what routes swipes to onPageSelected.
        viewPager.addOnPageChangeListener(this)
    }

}
