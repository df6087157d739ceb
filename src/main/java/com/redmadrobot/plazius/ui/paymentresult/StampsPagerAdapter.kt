/*
 * A ViewPager adapter that shows one page per stamp item. Each page holds a gift image, loaded by
 * Glide into a progress ring, and a line counting the new stamps. setStamps replaces the data and
 * resets the per-page animation flags. When a page is selected, the listener finds that page's
 * view by its position tag. It then animates the ring from the earlier share of stamps needed for
 * the gift to the new share, once per page. finishUpdate runs this selection once for the first
 * page shown, so it animates without a swipe.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.plazius.formatting.PluralFormatter
import com.redmadrobot.plazius.formatting.PluralType
import com.redmadrobot.plazius.listeners.PageChangeListener
import com.redmadrobot.evnovel.model2.StampItemData
import com.redmadrobot.plazius.ui.view.ViewPagerFixed
import com.redmadrobot.evnovel.ui.view.ty.ProgressCircleImage

import kotlinx.android.synthetic.main.activity_payment_result_stamps_pager_item.view.*

import ru.evnovel.meyramgroup.R

class StampsPagerAdapter(
    private val pager: ViewPagerFixed,
    private val clickListener: () -> Unit
) : PagerAdapter() {

    /**
     * Флаг того, что первая страница уже была выбрана после первого обновления адаптера.
     */
    private var initialSelectionDone = false;
    private var stamps: List<StampItemData> = emptyList()

    private val stampsTemplate =
        App.context.getString(R.string.stamps_new_stamps_template)

    private val stampFormatter = PluralFormatter.create(App.context, PluralType.STAMP)

    /**
     * Holds one entry per stamp, indexed by pager position; an entry becomes true once that page's
     * ring has animated.
     */
    private var animatedFlags = mutableListOf<Boolean>()

    fun setStamps(items: List<StampItemData>) {
        this.stamps = items
        rebuildFlags()
    }

    private fun rebuildFlags() {
        animatedFlags = MutableList(stamps.size) { false }
        // Removing the listener before adding it keeps repeated setStamps calls from registering
        // it twice.
        pager.removeOnPageChangeListener(pageChangeListener)
        pager.addOnPageChangeListener(pageChangeListener)
    }

    private val pageChangeListener = object : PageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Reads pager.currentItem, not the argument, so the call from finishUpdate animates
            // whichever page is current.
            val selectedPosition = pager.currentItem
            val stampData = stamps[selectedPosition]

            // Прогресс анимируется только при первом показе страницы
            if (animatedFlags[selectedPosition]) return

            // If the page view is not attached yet, this returns before setting the flag, so a
            // later selection can still animate it.
            val selectedView = pager.findViewWithTag<View>(selectedPosition) ?: return
            // For example, 3 stamps overall, 2 new and 10 to a gift gives from = 0.3 and to = 0.5.
            val from = stampData.stampsCountOverall.toFloat() / stampData.stampsCountToGift
            val to =
                (stampData.stampsCountOverall + stampData.newStampsCount).toFloat() / stampData.stampsCountToGift

            with(selectedView) {
                activity_payment_result_stamps_pager_stamp_image.setProgress(from, to)
            }

            animatedFlags[selectedPosition] = true
        }
    }


    /**
     * Each page's key is its root view, as returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, key: Any): Boolean = key == view

    override fun getCount(): Int = stamps.size

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)

        // The flag is set first, so later finishUpdate calls skip this.
        if (!initialSelectionDone) {
            initialSelectionDone = true
            pageChangeListener.onPageSelected(0)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        val view =
            layoutInflater.inflate(R.layout.activity_payment_result_stamps_pager_item, container, false)
        view.setOnClickListener { clickListener() }

        val stamp = stamps[position]
        with(view) {
            loadStampImage(stamp, context, activity_payment_result_stamps_pager_stamp_image)
            activity_payment_result_stamps_pager_stamp_count.text =
                stampsTemplate.format(stampFormatter.formatWithCount(stamp.newStampsCount))
        }

        // The Int position tag is what findViewWithTag in the listener looks up.
        view.activity_payment_result_stamps_pager_item_root.tag = position
        container.addView(view.activity_payment_result_stamps_pager_item_root)

        return view.activity_payment_result_stamps_pager_item_root
    }

    /**
     * Transparent paint serves as both placeholder and preview until Glide delivers the bitmap.
     * Then the ring color is applied and the bitmap is set.
     */
    private fun loadStampImage(stamp: StampItemData, context: Context, image: ProgressCircleImage) {
        val bitmapImage = image.getBitmapImage()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.color = context.getColorCompat(R.color.transparent)
        bitmapImage.setDefaultResource(paint)
        bitmapImage.setPreviewResource(paint)

        val targetWrapper = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                val theProgressColor: String =
                    context.getResources().getString(R.color.stamps_view_pager_ring)
                image.setColor(theProgressColor)
                bitmapImage.setBitmap(bitmap)
            }
        }

        Glide
            .with(context)
            .load(stamp.giftUrl)
            .asBitmap()
            .into(targetWrapper)
    }


    override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
        // Only View keys are removed, which matches what instantiateItem returns.
        if (key is View) {
            container.removeView(key)
        }
    }
}
