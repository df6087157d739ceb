/*
 * Wraps a Coupon with its date text and its balance, held as a CharSequence rather than a String,
 * as one list row.
 */
package ru.evnovel.guestapp.ui_data.place

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.Coupon

data class CouponListItem(
    val coupon: Coupon,
    val balance: CharSequence,
    val date: String
) : DisplayableItem
