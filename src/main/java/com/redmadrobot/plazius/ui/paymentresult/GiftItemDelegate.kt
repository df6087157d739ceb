/*
 * Binds gift cards in the payment result list, one for each GiftItemData position.
 * onBindViewHolder finds each child view and passes it to bindText, bindImage and bindLottie in
 * turn, and it also fills the count label. Formatters, strings and the reference time are built
 * once when the delegate is constructed and are shared by all binds. imageTargets carries each
 * image view's latest Glide target from one bind to the next.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.plazius.formatting.PluralFormatter
import com.redmadrobot.plazius.formatting.PluralType
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.activity.stamps.GiftFormatter
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.ui.view.ty.ProgressCircleImage
import com.redmadrobot.evnovel.model2.GiftItemData
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.evnovel.meyramgroup.R
import java.util.WeakHashMap

class GiftItemDelegate(private val clickListener: () -> Unit) : AdapterDelegate<DisplayableItem>() {

    private val highlightColor = "#d814b0"
    /**
     * Joda pattern of hours and minutes, then day and month; it is used only when less than one
     * whole day is left.
     */
    private val datePattern = "HH:mm dd.MM"

    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern(datePattern)

    /**
     * App.context is read when the delegate is constructed, not when rows are bound.
     */
    private val stampsHelper = PluralFormatter.create(App.context, PluralType.DAY_STAMP)
    private val giftSubDescription = App.context.getString(R.string.stamps_gift_sub_description_receive)
    private val lessDayDescription = App.context.getString(R.string.stamps_gift_sub_description_receive_less_day)

    /**
     * Captured once, so every bind measures the remaining days from the moment the delegate was
     * created, not from bind time.
     */
    private val now = DateTime.now()

    private val lottieFolder = "lottie/"

    /**
     * Keyed by view instance, because View keeps the default identity equals, so each recycled
     * image view maps to the last target started for it.
     */
    private val imageTargets = WeakHashMap<ProgressCircleImage, SimpleTarget<Bitmap>>()

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is GiftItemData
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        val view = layoutInflater.inflate(R.layout.activity_payment_results_gifts_pager_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        val item = items[position] as GiftItemData
        val itemView = holder.itemView

        itemView.setOnClickListener { clickListener() }

        val textView = itemView.findViewById<TextView>(ViewIds.id.activity_payment_result_gifts_pager_stamp_text)
        bindText(item, textView)

        val context = itemView.context
        val imageView =itemView.findViewById<ProgressCircleImage>(ViewIds.id.activity_payment_result_gifts_pager_stamp_image)
        bindImage(item, context, imageView)

        val countView = itemView.findViewById<TextView>(ViewIds.id.activity_payment_result_gifts_pager_stamp_count)

        // Visibility is toggled on count > 1, and the text is set in either case.
        toggleGone(countView, item.count > 1)
        countView.text = GiftFormatter.formatCount(item.count)

        val lottieView = itemView.findViewById<LottieAnimationView>(ViewIds.id.activity_payment_result_gifts_pager_item_lottie)
        bindLottie(lottieView)
    }

    private fun bindText(item: GiftItemData, textView: TextView) {

        // Days.daysBetween counts whole days only. An expiry 36 hours ahead gives 1, one 20 hours
        // ahead gives 0, and one already past gives a negative number.
        val days = Days.daysBetween(now, item.expirationDate.value)
        // One or more whole days uses the plural day wording. Zero or negative falls back to
        // printing the expiry time with datePattern.
        val text = if (days.days > 0) {
            java.lang.String.format(giftSubDescription, item.giftDescription, stampsHelper.formatWithCount(days.days))
        } else {
            java.lang.String.format(lessDayDescription, item.giftDescription, dateFormatter.print(item.expirationDate.value))
        }
        textView.text = text
    }

    private fun bindImage(item: GiftItemData, context: Context, imageView: ProgressCircleImage) {

        // Transparent default and preview images until the bitmap is loaded
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColorCompat(R.color.transparent)
        imageView.getBitmapImage().setDefaultResource(paint)
        imageView.getBitmapImage().setPreviewResource(paint)

        val imageTarget = object : SimpleTarget<Bitmap>() {

            // Runs only once Glide delivers the bitmap, and it writes to the imageView captured
            // when this target was created.
            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {

                imageView.setProgress(1.0f, 1.0f, true)
                imageView.setColor(highlightColor)
                imageView.getBitmapImage().setBitmap(resource)
            }
        }

        // The target holds imageView, so the previous load for this view is cleared before the
        // view is rebound to another gift.
        imageTargets[imageView]?.let { Glide.clear(it) }
        imageTargets[imageView] = imageTarget
        Glide.with(context)
                .load(item.imageUrl)
                .asBitmap()
                .into(imageTarget)
    }

    private fun bindLottie(lottieView: LottieAnimationView) {

        // The image folder is set before the animation so that images referenced by hearts.json
        // are looked up under lottie/images/ in the assets.
        lottieView.setImageAssetsFolder(lottieFolder + "images/")
        lottieView.setAnimation(lottieFolder + "hearts.json")
        lottieView.pauseAnimation()
        lottieView.playAnimation()
    }
}
