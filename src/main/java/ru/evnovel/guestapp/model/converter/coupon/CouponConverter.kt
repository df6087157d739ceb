/*
 * Converts network coupons into core Coupon models, skipping null entries and treating a null list
 * as empty. The expirations list is required and is passed to CouponExpirationConverter, which
 * drops its own null items.
 */
package ru.evnovel.guestapp.model.converter.coupon

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.model.network.coupon.NWCoupon

object CouponConverter {

    private fun convert(coupon: NWCoupon): Coupon = Coupon(
            id = coupon.id.getOrDie("NWCoupon.id"),
            name = coupon.name.getOrDie("NWCoupon.name"),
            description = coupon.description.getOrDie("NWCoupon.description"),
            balance = coupon.balance.getOrDie("NWCoupon.balance").toInt(),
            expirations = CouponExpirationConverter.fromNetwork(coupon.expirations.getOrDie("NWCoupon.expirations"))
    )

    fun fromNetwork(coupons: List<NWCoupon?>?): List<Coupon> {
        return coupons?.mapNotNull { coupon ->
            coupon?.let { convert(it) }
        } ?: emptyList()
    }

}
