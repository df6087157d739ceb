/*
 * Formats wallet balances for list rows as spannable text: a locale-formatted amount followed by
 * inline icon spans. produceWalletListItem builds a row whose title depends on which balances are
 * positive. produceWalletListItemWithPromoBonus uses a fixed promo-bonus label plus a line for the
 * earliest coupon expiration. Every balance formatter appends its icons through addSpanImage.
 */
package ru.evnovel.guestapp.ui.producer.wallet

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.extensions.formatCurrency
import com.redmadrobot.plazius.extensions.provideLocale
import com.redmadrobot.evnovel.extensions.withTint
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.plazius.widget.span.DrawableSpan
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.CouponsExpiration
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.meyramgroup.R

object WalletDataProducer {

  /**
   * The network may be null here, unlike in the promo variant.
   */
  fun produceWalletListItem(walletItem: Triple<Network?, OrganizationInfo, Wallet>,
      resourceManager: ResourceProvider
  ): WalletListItem {
    val (network, place, wallet) = walletItem
    return WalletListItem(network,
        place,
        wallet,
        getBonusesWithCoupons(wallet, resourceManager),
        getBonusesWithCouponsTitle(wallet, resourceManager)
    )
  }

  fun produceWalletListItemWithPromoBonus(walletItem: Triple<Network, OrganizationInfo, Wallet>,
      coupons: List<Coupon>,
      resourceManager: ResourceProvider
  ): WalletListItem {
    val (network, place, wallet) = walletItem
    return WalletListItem(network,
        place,
        wallet,
        getBonusesWithCouponsAndPromoBonuses(wallet, coupons, resourceManager),
        resourceManager.getString(R.string.wallet_item_promobonus_label),
        getBonusesExpireString(coupons, resourceManager)
    )
  }

  fun getBonusesWithCoupons(wallet: Wallet, resourceManager: ResourceProvider): CharSequence {
    // Shows regular and promo balances summed, so 300 and 50 display as 350. The sum is converted
    // to Int before formatting.
    return SpannableStringBuilder().append(formatCurrency((wallet.balance + wallet.promoBonusBalance).toInt(), provideLocale())).apply {
      // The regular icon appears when the regular balance is positive or there is no promo
      // balance, so an empty wallet still gets it. The promo icon is added independently, so both
      // can appear.
      if (wallet.balance > 0 || wallet.promoBonusBalance == 0L) {
        addSpanImage(resourceManager.getDrawable(R.drawable.ic_bonuses))
      }

      if (wallet.promoBonusBalance > 0) {
        addSpanImage(resourceManager.getDrawable(R.drawable.ic_promo_bonuses))
      }
    }
  }

  private fun getBonusesWithCouponsAndPromoBonuses(wallet: Wallet,
      coupons: List<Coupon>,
      resourceManager: ResourceProvider
  ): CharSequence {
    return SpannableStringBuilder().append(formatCurrency((wallet.balance + wallet.promoBonusBalance).toInt(), provideLocale())).apply {
      // A single bonus icon is tinted with the bonuses colour when promo bonuses exist, otherwise
      // white. If both balances are zero, no icon is added.
      if (wallet.balance > 0 || wallet.promoBonusBalance > 0) {
        addSpanImage(
            resourceManager.getDrawable(R.drawable.ic_bonuses)
                .withTint(resourceManager.getColorValue(if (wallet.promoBonusBalance > 0) R.color.bonuses_icon_color else R.color.white))
        )
      }

      // The fire icon follows only when a promo balance is positive.
      if (wallet.promoBonusBalance > 0) {
        addSpanImage(resourceManager.getDrawable(R.drawable.ic_bonuses_fire_expire))
      }
    }
  }

  // Earliest expiration among all coupons, or null when none expire
  private fun getBonusesExpireString(coupons: List<Coupon>,
      resourceManager: ResourceProvider
  ): String? {
    // Each coupon contributes its own earliest expiration, and coupons with no expirations are
    // dropped. The result shows that expiration's amount and its date formatted by formatDate.
    return coupons.mapNotNull { coupon ->
      coupon.expirations.minByOrNull { it.date.value }
    }.minByOrNull { it.date.value }?.let { closestExpiration ->
      with(
          closestExpiration
      ) {
        return@let resourceManager.getFormattedString(R.string.wallet_item_promobonus_expire, formatCurrency(
            amount, provideLocale()), formatDate(date))
      }
    }
  }

  private fun getBonusesWithCouponsTitle(wallet: Wallet,
      resourceManager: ResourceProvider
  ): String {
    // Branch order matters: both balances positive is checked first. Only regular, or both zero,
    // falls through to the plain bonus label.
    return when {
      wallet.promoBonusBalance > 0 && wallet.balance > 0 -> resourceManager.getString(R.string.wallet_item_bonus_and_coupons_label)
      wallet.promoBonusBalance > 0 -> resourceManager.getString(R.string.wallet_item_coupons_label)
      else -> resourceManager.getString(R.string.wallet_item_bonus_label)
    }
  }

  /**
   * Uses only the regular balance, without promo bonuses, and always adds one bonus icon.
   */
  fun getBonuses(wallet: Wallet, resourceManager: ResourceProvider): CharSequence {
    return SpannableStringBuilder().append(formatCurrency(wallet.balance, provideLocale())).apply {
      addSpanImage(resourceManager.getDrawable(R.drawable.ic_bonuses))
    }
  }

  /**
   * The coupon balance is formatted as given, followed by a white-tinted promo icon.
   */
  fun getCouponBalance(balance: Int, resourceManager: ResourceProvider): CharSequence {
    return SpannableStringBuilder().append(formatCurrency(balance, provideLocale())).apply {
      addSpanImage(
          resourceManager.getDrawable(R.drawable.ic_promo_bonuses)
              .withTint(resourceManager.getColorValue(R.color.white))
      )
    }
  }

  // Appends a placeholder character and replaces it with the drawable
  private fun SpannableStringBuilder.addSpanImage(image: Drawable) {
    val drawable = image.apply {
      // The drawable needs bounds set to its intrinsic size, or the span has no size to draw.
      setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    // The space separates the amount from the icon. The span covers only the trailing "*", from
    // length-1 to length, and is exclusive at both ends, so text appended later is not drawn as
    // the image.
    append(" *")
    setSpan(DrawableSpan(drawable,
        ImageSpan.ALIGN_BASELINE),
        length - 1,
        length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }

  /**
   * Produces day.month.year with two-digit day and month and a four-digit year.
   */
  private fun formatDate(time: EvnovelDateTime): CharSequence =
      android.text.format.DateFormat.format("dd.MM.yyyy", time.value.toDate())
}
