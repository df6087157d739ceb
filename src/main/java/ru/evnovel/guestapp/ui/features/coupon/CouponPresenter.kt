/*
 * Drives the coupon screen from the screen data it receives when it is built. On the first view
 * attach it turns the coupon into a ShowCoupon action and pushes it to the view state.
 * switchToPlaces sends the router a navigation action that opens the places map for this coupon.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.core.CouponNavigationAction
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter
import ru.evnovel.meyramgroup.R

class CouponPresenter(
    private val couponScreenData: CouponScreenData,
    private val resourceManager: ResourceProvider,
    private val router: CouponRouter
) : BasePresenter<CouponView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This runs only on the first attach. Later attaches get the stored command replayed, so
        // the formatting is not repeated.
        processAction(couponScreenData.coupon.toCouponScreenAction(resourceManager))
    }

    fun switchToPlaces() {
        // The map params carry a localized title and the coupon id, which the places screen uses.
        router.navigate(
            CouponNavigationAction.SwitchToPlacesAction(
                mapParams = MapParams.CouponPlacesParams(
                    title = resourceManager.getString(R.string.coupon_places),
                    couponId = couponScreenData.coupon.id
                )
            )
        )
    }

    /**
     * The when covers a sealed class, so adding an action subtype forces a new branch here.
     */
    private fun processAction(action: CouponScreenAction) = when (action) {
        is CouponScreenAction.ShowCoupon -> {
            viewState.showCoupon(
                title = action.title,
                expirationDates = action.expirationDates,
                howToWork = action.howToWork
            )
        }
    }

}
