/*
 * Fills a gift details view from a Gift, choosing what to show by its status. The gift name is
 * always set first. An Active gift gets a visible button wired to the caller's callback, an
 * expiration subtitle whose style depends on the days left, and a title that either embeds a bonus
 * icon in the text or uses a plain present title. Received and Expired gifts get a fixed title and
 * status image and hide the subtitle and marker, while Precalculated leaves everything except the
 * name untouched.
 */
package com.redmadrobot.plazius.ui.activity.stamps

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.defaultCurrency
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.plazius.extensions.formatBonuses
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.getString
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.plazius.widget.span.DrawableSpan
import org.joda.time.DateTime
import org.joda.time.Days
import java.text.SimpleDateFormat
import java.util.Locale
import ru.evnovel.meyramgroup.R

fun bindGiftInfo(context: Context, view: View, gift: Gift, clickListener: () -> Unit) {
  view.findViewById<TextView>(ViewIds.activity_gift_info_gift_name_text).text =
    gift.chosenGift.giftDescription
  // Each branch changes only its own views and does not undo what another branch set; for
  // instance, the button shown for Active is never hidden here.
  when (gift.status) {
    GiftStatus.Active -> {
      view.findViewById<Button>(ViewIds.organizations_with_gift_button).setVisible()
      view.findViewById<Button>(ViewIds.organizations_with_gift_button).text =
        view.getString(R.string.campaigns_card_all_campaign_filials)
      view.findViewById<Button>(ViewIds.organizations_with_gift_button).setOnClickListener {
        clickListener.invoke()
      }
      view.findViewById<ImageView>(ViewIds.activity_gift_info_marked_gift_view)
          .setInvisible()
      view.findViewById<TextView>(ViewIds.view_gift_layout_subtitle)
        .setExpirationSubtitle(context, gift)
      view.findViewById<TextView>(ViewIds.activity_gift_info_title_text).text =
        giftTitle(context, gift.chosenGift)
    }
    GiftStatus.Received -> {
      view.findViewById<TextView>(ViewIds.activity_gift_info_title_text).text =
        view.getString(R.string.gift_info_happy)
      view.findViewById<ImageView>(ViewIds.activity_gift_info_status_image)
          .setImageResource(R.drawable.ic_checkmark_rounded)
      view.findViewById<TextView>(ViewIds.view_gift_layout_subtitle).setGone()
      view.findViewById<ImageView>(ViewIds.activity_gift_info_marked_gift_view).setGone()
    }
    GiftStatus.Expired -> {
      view.findViewById<TextView>(ViewIds.activity_gift_info_title_text).text =
        view.getString(R.string.gift_info_unhappy)
      view.findViewById<ImageView>(ViewIds.activity_gift_info_status_image)
          .setImageResource(R.drawable.ic_fire_rounded)
      view.findViewById<TextView>(ViewIds.view_gift_layout_subtitle).setGone()
      view.findViewById<ImageView>(ViewIds.activity_gift_info_marked_gift_view).setGone()
    }
    GiftStatus.Precalculated -> {
    }
  }
}

private fun TextView.setExpirationSubtitle(context: Context, gift: Gift) {
  text = expirationText(context, gift)
  // daysBetween counts whole days from now. A gift expiring in 30 hours yields 1 and gets the
  // normal style, while one expiring in 20 hours, or already past, yields 0 or less and gets the
  // expiring style.
  val daysUntil = Days.daysBetween(DateTime.now(), gift.expirationDate.value).days
  applyHintStyle(daysUntil)
}

private fun giftTitle(context: Context, description: GiftDescription): CharSequence {
  val bonus = description.bonus
  return if (bonus != null) {
    val formattedBonus = context.getString(
      R.string.success_bonuses_title,
      formatBonuses(bonus.value, defaultCurrency)
    )
    val spannedString = SpannableString(formattedBonus)
    // The resource string must contain an asterisk marking where the icon goes; otherwise indexOf
    // returns -1, which setSpan rejects as an out-of-range start.
    val spanIndex = spannedString.indexOf("*")
    val drawable: Drawable = context.getDrawableCompat(R.drawable.ic_switch_with_icon_bonus)
    // A new Drawable has empty bounds, so they are set to its intrinsic size before it is drawn
    // inside the text.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    spannedString.setSpan(
      DrawableSpan(drawable, 2),
      spanIndex,
      spanIndex + 1,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannedString
  } else {
    context.getString(R.string.success_present_title)
  }
}

private fun expirationText(context: Context, gift: Gift): String {
  val template = context.getString(R.string.gift_expiration_date_template)
  // Uses the same dd.MM.yyyy pattern as GiftFormatter, but through java.text with a Russian
  // locale, so the Joda value is converted to a Date first.
  val formattedDate = SimpleDateFormat("dd.MM.yyyy", Locale("ru")).format(
    gift.expirationDate.value.toDate()
  )
  return String.format(template, formattedDate)
}

private fun TextView.applyHintStyle(daysUntilExpiration: Int) {
  if (daysUntilExpiration > 0) {
    setBackgroundResource(R.drawable.gift_block_hint_normal_background)
    setTextColor(context.getColorCompat(R.color.gift_text))
  } else {
    setBackgroundResource(R.drawable.gift_block_hint_expires_background)
    setTextColor(context.getColorCompat(R.color.organization_info_gift_text))
  }
  // Padding is applied after the background because setting a background drawable can replace the
  // view's padding with the drawable's own.
  val paddingHorizontal = 12.dp
  val paddingVertical = 6.dp
  setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
}
