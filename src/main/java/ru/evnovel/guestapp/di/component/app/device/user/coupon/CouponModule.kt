/*
 * Builds the coupon screen's presenter from the screen data captured when this module is
 * constructed, plus a ResourceProvider and CouponRouter resolved from the rest of the graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.coupon

import com.redmadrobot.plazius.push.ResourceProvider
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.CouponScope
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter
import ru.evnovel.guestapp.ui.features.coupon.CouponScreenData

@Module
class CouponModule(private val couponScreenData: CouponScreenData) {


    /**
     * Scoped to CouponScope, so one component creates a single presenter and reuses it for all its
     * injection points.
     */
    @CouponScope
    @Provides
    fun provideAbonementPresenter(
        resourceManager: ResourceProvider,
        router: CouponRouter
    ): CouponPresenter {
        return CouponPresenter(couponScreenData, resourceManager, router)
    }
}
