/*
 * Fetches coupons for one place through CouponApi inside makeAuthRequestSingle and converts the
 * response's coupon list into core Coupon models.
 */
package ru.evnovel.guestapp.business_logic.coupon

import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.repository.CouponRepository
import ru.evnovel.guestapp.model.converter.coupon.CouponConverter
import ru.evnovel.guestapp.network.api.CouponApi

class CouponRepositoryImpl(
    private val api: ApiHolder<CouponApi>,
    authHolder: UserSession
) : BaseRepository(authHolder), CouponRepository {

    override fun getCoupons(placeId: String): Single<List<Coupon>> = makeAuthRequestSingle {
        // api.provide() is called inside the lambda, so the CouponApi instance is taken each time
        // the request body runs; only data.coupons reaches the converter.
        api.provide().getMyCouponsByOrganization(placeId).map { CouponConverter.fromNetwork(it.data.coupons) }
    }
}
