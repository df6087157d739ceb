/*
 * Dagger module that makes CouponRepositoryImpl the object handed out wherever CouponRepository is
 * injected.
 */
package ru.evnovel.guestapp.di.component.app.data

import dagger.Binds
import dagger.Module

import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl
import ru.evnovel.guestapp.core.repository.CouponRepository

@Module
interface CouponModule {
    /**
     * The binding resolves only if Dagger can also provide CouponRepositoryImpl somewhere in the
     * graph.
     */
    @Binds
    fun couponRepository(impl: CouponRepositoryImpl): CouponRepository
}
