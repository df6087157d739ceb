/*
 * Formats gift values for display: an expiration date printed as dd.MM.yyyy into a string
 * template, a count capped at 99, and the choice between two gift icons.
 */
package com.redmadrobot.plazius.ui.activity.stamps

import android.content.Context
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.meyramgroup.R

object GiftFormatter {

    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy")

    fun formatExpirationDate(context: Context, expirationDate: EvnovelDateTime): String =
        String.format(
            context.getString(R.string.gift_expiration_date_template),
            dateFormatter.print(expirationDate.value)
        )

    /**
     * For example, 7 gives "7", 99 gives "99" and 100 gives "99+".
     */
    fun formatCount(count: Int): String = if (count <= 99) count.toString() else "99+"

    fun giftIconRes(hasGift: Boolean) = if (hasGift) R.drawable.ic_organization_info_gift else R.drawable.ic_organization_info_gift_bonus
}
