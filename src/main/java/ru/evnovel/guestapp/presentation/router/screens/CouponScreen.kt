/*
 * Wraps a coupon in a Cicerone screen whose intent opens CouponActivity; the private screen class
 * is reachable only through getCouponScreen.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity

object CouponScreen {

    fun getCouponScreen(coupon: Coupon): SupportAppScreen = CouponScreenImpl(coupon)

    private class CouponScreenImpl(
        private val coupon: Coupon
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) = CouponActivity.getIntent(context, coupon)
    }

}
