/*
 * Defines the screen contract: one call shows a coupon's title, expirations and description.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.redmadrobot.plazius.presentation.views.RootView

interface CouponView: RootView {
    fun showCoupon(title: String, expirationDates: String, howToWork: String)
}
