/*
 * Gives each CouponPresenter a new CouponView$$State, which records commands sent to its views.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CouponPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CouponView$$State`()
    }
}
