/*
 * Fetches a place's coupons in two forms. One is wrapped in Either, with failures as Left. The
 * other is a plain Observable that emits the list once, where failures stay error signals.
 */
package ru.evnovel.guestapp.usecase.place

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.mapResult
import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.repository.CouponRepository

class PlaceCouponUseCase(
    private val couponRepository: CouponRepository
) {

    fun getCoupons(placeId: String): Single<Either<Throwable, List<Coupon>>> =
        couponRepository.getCoupons(placeId)
            .mapResult(
                { it.right() },
                { it.left() })

    fun getCouponsObservable(placeId: String): Observable<List<Coupon>> =
        couponRepository.getCoupons(placeId).toObservable()
}
