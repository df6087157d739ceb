/*
 * Binds the CouponRouter interface to CouponRouterImpl without a factory method; the scope keeps a
 * single router instance per CouponComponent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.coupon

import dagger.Binds
import dagger.Module
import ru.evnovel.guestapp.di.scope.device.user.CouponScope
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl

@Module
interface CouponRouterModule {

    @CouponScope
    @Binds
    fun couponRouter(routerImpl: CouponRouterImpl): CouponRouter

}
