/*
 * Parcelable coupon holding an integer balance and a list of expiration entries.
 */
package ru.evnovel.guestapp.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Coupon(
    val id: String,
    val name: String,
    val description: String,
    val balance: Int,
    val expirations: List<CouponsExpiration>
) : Parcelable
