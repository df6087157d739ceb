/*
 * Declares how coupons for one place are loaded, as a single RxJava result that carries the whole
 * list or an error.
 */
package ru.evnovel.guestapp.core.repository

import io.reactivex.Single


import ru.evnovel.guestapp.core.model.Coupon

interface CouponRepository {
    fun getCoupons(placeId: String): Single<List<Coupon>>
}
