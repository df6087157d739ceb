/*
 * A Parcelable group record that carries its own display fields, an expiration date and a list of
 * Gift values, which @Parcelize writes along with the group.
 */
package ru.evnovel.guestapp.core.model.gift

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

@Parcelize
data class GiftGroup(
    val settingsId: String,
    val name: String,
    val description: String,
    val imageUrl: String,
    val smallImageUrl: String,
    val expirationDate: EvnovelDateTime,
    val gifts: List<Gift>
): Parcelable
