/*
 * Display data for one coupon. expireDate is null when the coupon has no expirations.
 */
package ru.evnovel.guestapp.presentation.presenter.places.wallet

import org.joda.time.DateTime

data class PromoBonusInfo(
    val balance: Int,
    val description: String,
    val expireDate: DateTime?,
    val isExpiresSoon: Boolean
)
