/*
 * Sits between the presenter and its views. Each showCoupon call becomes a command that is stored
 * first, then sent to every attached view.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand

class `CouponView$$State`: MvpViewState<CouponView>(), CouponView {

    override fun showCoupon(title: String, expirationDates: String, howToWork: String) {
        val command: ViewCommand<CouponView> = ShowCouponCommand(title,expirationDates,howToWork)
        // The command is queued before the view check, so a view that attaches later still
        // receives it.
        mViewCommands.beforeApply(command)

        // With no views attached the method returns early, and afterApply is skipped.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showCoupon(title,expirationDates,howToWork)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest showCoupon, so a re-attached view sees just the
     * last coupon.
     */
    inner class ShowCouponCommand(
        @JvmField val title: String,
        @JvmField val expirationDates: String,
        @JvmField val howToWork: String) : ViewCommand<CouponView>(
        "showCoupon",
        com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CouponView) {
            view.showCoupon(title,expirationDates,howToWork)
        }
    }
}
