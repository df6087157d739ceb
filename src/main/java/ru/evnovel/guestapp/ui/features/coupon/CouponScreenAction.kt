/*
 * Defines the actions the coupon presenter can apply, and maps a coupon to the show action.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.core.model.Coupon

sealed class CouponScreenAction {
    class ShowCoupon(
        val title: String,
        val expirationDates: String,
        val howToWork: String
    ) : CouponScreenAction()
}

/**
 * Takes the title from name and the body from description, and formats the expiration lines
 * through CouponDataProducer.
 */
fun Coupon.toCouponScreenAction(resourceManager: ResourceProvider) = CouponScreenAction.ShowCoupon(
    title = name,
    expirationDates = CouponDataProducer.produceExpirationDates(this, resourceManager),
    howToWork = description
)
