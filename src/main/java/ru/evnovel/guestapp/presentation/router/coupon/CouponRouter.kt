/*
 * Contract for turning a CouponNavigationAction into a screen transition.
 */
package ru.evnovel.guestapp.presentation.router.coupon

import ru.evnovel.guestapp.core.CouponNavigationAction

interface CouponRouter {
    fun navigate(action: CouponNavigationAction)
}
