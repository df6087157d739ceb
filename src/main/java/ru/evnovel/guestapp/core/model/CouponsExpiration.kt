/*
 * Parcelable pairing of an expiration date with an integer amount, used inside Coupon.
 */
package ru.evnovel.guestapp.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

@Parcelize
data class CouponsExpiration(val date: EvnovelDateTime, val amount: Int) : Parcelable
