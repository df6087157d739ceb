/*
 * Shows a list of image URLs as a swipeable pager with one ImageViewerFragment per page and a
 * "position of total" title. The launcher companion puts the URL list and a starting index into
 * the intent, and onCreate reads them back. A saved index from a recreated activity takes
 * precedence over the one in the intent. The presenter is told once when the screen first opens
 * and again on each page selection, and both calls use 1-based positions.
 */
package com.redmadrobot.plazius.ui.activity.image_viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.organization.info.PhotoPreviewPresenter
import com.redmadrobot.evnovel.presentation.organization.viewstate.DialogView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import com.redmadrobot.plazius.ui.view.ViewPagerFixed
import ru.evnovel.meyramgroup.R
import java.util.ArrayList
import javax.inject.Inject

class ImageViewerActivity : BaseActivity(), DialogView {

  @Inject lateinit var imageViewerPresenter: PhotoPreviewPresenter

  /**
   * Read lazily from the launch intent, so it is available to the adapter, the title and the
   * tracking calls without being parsed again.
   */
  private val images: List<String> by lazy { intent.getStringArrayListExtra(IMAGE_URLS_PARAM) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_image_viewer)

    findViewById<RippleImageView>(R.id.view_toolbar_left_icon).apply {
      setVisible()
      setOnClickListener { onBackPressed() }
    }

    // The int stored under TITLE_PARAM is a page index. For example, after rotating while on the
    // third page, the bundle holds 2, and that value replaces the intent's starting index.
    val initialImageIndex: Int = savedInstanceState?.getInt(
      TITLE_PARAM) ?: intent.getIntExtra(TITLE_PARAM, 0)

    // Tracking runs only on first creation, so a rotation does not count as a new opening.
    if (savedInstanceState == null) {
      imageViewerPresenter.trackPhotoPreviewOpened(images.size, initialImageIndex + 1)
    }

    setupPager(initialImageIndex)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saved under the same key as the intent extra, so onCreate can read either source the same
    // way.
    outState.putInt(TITLE_PARAM, findViewById<ViewPagerFixed>(R.id.image_viewer_view_pager).currentItem)
  }

  private fun setupPager(initialImageIndex: Int) {
    // One fragment per image
    findViewById<ViewPagerFixed>(R.id.image_viewer_view_pager).adapter =
      object : androidx.fragment.app.FragmentStatePagerAdapter(supportFragmentManager) {
        // FragmentStatePagerAdapter builds a page fragment on demand for each position, using the
        // URL at that index.
        override fun getItem(position: Int): Fragment {
          return ImageViewerFragment.factory.newInstance(images[position])
        }

        override fun getCount(): Int = images.size
      }

    findViewById<ViewPagerFixed>(R.id.image_viewer_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
        imageViewerPresenter.trackPhotoSwiped(images.size, position + 1)
        updateTitle(position)
      }

    })
    findViewById<ViewPagerFixed>(R.id.image_viewer_view_pager).setCurrentItem(initialImageIndex)

    // The title is set directly here rather than waiting for a page-selection callback.
    updateTitle(initialImageIndex)
  }

  /**
   * The title uses the 1-based position and the total. Index 2 in a list of 5 formats as 3 and 5.
   */
  private fun updateTitle(position: Int) {
    findViewById<TextView>(R.id.view_toolbar_text_view_title).text =
            getString(R.string.image_viewer_title, position + 1, images.size)
  }

  @Suppress("unused")
  companion object launcher {
    private const val IMAGE_URLS_PARAM = "image_urls"
    private const val TITLE_PARAM = "title"

    fun newIntent(context: Context, imageUrls: List<String>, initialImageIndex: Int): Intent = createIntent(context = context, imageUrls = imageUrls, initialImageIndex = initialImageIndex)

    fun createIntent(context: Context, imageUrls: List<String>, initialImageIndex: Int): Intent {
      return Intent(context, ImageViewerActivity::class.java).apply {
        // The URL list is copied into an ArrayList because putStringArrayListExtra accepts only
        // that type.
        putStringArrayListExtra(IMAGE_URLS_PARAM, ArrayList(imageUrls))
        putExtra(TITLE_PARAM, initialImageIndex)
      }
    }
  }
}
