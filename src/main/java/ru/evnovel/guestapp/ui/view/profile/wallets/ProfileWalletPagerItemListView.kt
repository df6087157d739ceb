/*
 * A rounded, raised card that shows one loyalty wallet. In init it inflates its layout and darkens
 * the header image, once. After that, bindData fills in the title, bonuses, rank, cashback, rank
 * title and both images from one WalletListItem, with a private binder for each part. Views are
 * looked up by id on every bind, so the same instance can be bound again with another item.
 */
package ru.evnovel.guestapp.ui.view.profile.wallets

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.HoursLeftFormatter
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.view.circle.CircleImageView
import java.text.DecimalFormat
import ru.evnovel.guestapp.utils.loadImage
import ru.evnovel.meyramgroup.R

class ProfileWalletPagerItemListView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  init {
    radius = CARD_RADIUS
    cardElevation = CARD_ELEVATION
    LayoutInflater.from(context)
        .inflate(R.layout.item_profile_wallet_layout, this, true)
    findViewById<AppCompatImageView>(ViewIds.wallet_header_image).apply {
      // The SRC_OVER tint lays translucent black over the header's content, so any image later
      // loaded into it by bindWalletImage is shown darkened.
      setColorFilter(ContextCompat.getColor(context, R.color.black_40pc), PorterDuff.Mode.SRC_OVER)
    }
  }

  fun bindData(item: WalletListItem) {
    bindTitle(item)
    bindBonuses(item.bonusesTitle, item.bonuses)
    bindRank(item.wallet)
    bindConfirmation(item.wallet.currentRank?.confirmation)
    bindWalletImage(item.nearbyOrganization.promoImageUrl?.value, item.wallet)
  }

  private fun bindTitle(item: WalletListItem) {
    findViewById<TextView>(ViewIds.wallet_place_type).text =
        getPlaceTypeString(item)
    // The network name is used when there is one, which matches the place label chosen by
    // getPlaceTypeString. Without a network, the wallet's own name is shown under the wallets
    // label.
    findViewById<TextView>(ViewIds.wallet_place_name).text =
        item.network?.name ?: item.wallet.name
  }

  private fun getPlaceTypeString(item: WalletListItem): String = context.getString(
    when {
      item.network != null -> R.string.profile_wallet_info_label_place
      else -> R.string.profile_wallets_label
    }
    )

  private fun bindBonuses(bonusesTitle: String?, bonuses: CharSequence?) {
    findViewById<TextView>(ViewIds.wallet_place_bonuses).text = bonuses
    findViewById<TextView>(ViewIds.wallet_place_bonuses_title).text = bonusesTitle
  }

  private fun bindRank(wallet: Wallet) {
    findViewById<TextView>(ViewIds.wallet_rank_name).text = wallet.currentRankName
    // The pattern keeps at most two decimals and drops trailing zeros before the number goes into
    // the percent string. For example, 5.0 gives "5", 7.25 stays "7.25", and 3.456 gives "3.46",
    // since DecimalFormat rounds half-even.
    val cashback = context.getString(
      R.string.item_rank_percent_regex, DecimalFormat("#.##").format(wallet.bonusPercentage)
        )
    findViewById<TextView>(ViewIds.wallet_cashback_value).text = cashback
  }

  private fun bindConfirmation(confirmation: RankConfirmation?) {
    // With a pending confirmation, the rank title becomes a time-left text built from its hours.
    // With none, it shows the plain rank label.
    val title = if (confirmation != null) {
      HoursLeftFormatter.formatHoursLeft(context, confirmation.hoursLeft.value)
    } else {
      context.getString(R.string.profile_wallet_info_label_rank)
    }
    findViewById<TextView>(ViewIds.wallet_rank_title).text = title
  }

  private fun bindWalletImage(imageUrl: String?, wallet: Wallet) {
    findViewById<AppCompatImageView>(ViewIds.wallet_header_image)
        .loadImage(
          imageUrl,
          R.drawable.img_wallet_placeholder
      )
    // The logo is loaded through OrganizationLogoTarget, sized by the normal organization-logo
    // dimension. A null logo URL is passed on unchanged, together with the large place
    // placeholder.
    OrganizationLogoTarget(
      findViewById<CircleImageView>(ViewIds.wallet_place_icon), R.dimen.organization_logo_normal_x
    )
        .loadImage(
          wallet.logoImageUrl?.value,
          R.drawable.placeholder_place_large
      )
  }

  companion object {
    /**
     * These pixel values are computed once, from 14 dp and 4 dp, when the companion object is
     * first loaded.
     */
    private val CARD_RADIUS: Float = DimenUtils.dpToPxFloat(14)
    private val CARD_ELEVATION: Float = DimenUtils.dpToPxFloat(4)
  }
}
