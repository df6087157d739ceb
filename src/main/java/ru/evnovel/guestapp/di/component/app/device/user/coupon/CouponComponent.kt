/*
 * Declares the subcomponent that injects a CouponActivity, pairing CouponModule's presenter with
 * the router binding under CouponScope; the builder needs a CouponModule before build().
 */
package ru.evnovel.guestapp.di.component.app.device.user.coupon

import dagger.Subcomponent
import ru.evnovel.guestapp.di.scope.device.user.CouponScope
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity

@CouponScope
@Subcomponent(
    modules = [
        CouponModule::class,
        CouponRouterModule::class
    ]
)
interface CouponComponent {

    fun inject(activity: CouponActivity)

    @Subcomponent.Builder
    interface Builder {
        fun couponModule(couponModule: CouponModule): Builder
        fun build(): CouponComponent
    }

}
