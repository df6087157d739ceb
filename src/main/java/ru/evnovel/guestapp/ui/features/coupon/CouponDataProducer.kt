/*
 * Turns a coupon's expiration entries into the text shown under the coupon title.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.meyramgroup.R

object CouponDataProducer {

    private const val DATE_FORMAT = "dd MMMM yyyy"

    /**
     * Each entry becomes one line in the resource template, with the amount formatted as currency
     * for the current locale and the date in DATE_FORMAT. Lines are joined with newlines, and no
     * entries gives an empty string.
     */
    fun produceExpirationDates(coupon: Coupon, resourceManager: ResourceProvider) =
        coupon.expirations.joinToString(separator = "\n") {
            resourceManager.getFormattedString(
                R.string.coupon_expiration_date_template,
                CurrencyFormatter.format(it.amount, LocaleProvider.locale),
                it.date.value.toString(DATE_FORMAT)
            )
        }
}
