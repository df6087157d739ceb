/*
 * An immutable gift record passed between Android components as a Parcelable, with its expiration
 * date parcelled through the EvnovelDateTime wrapper.
 */
package ru.evnovel.guestapp.core.model.gift

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

@Parcelize
data class Gift(
    val id: Long,
    val settingsId: String,
    val name: String,
    val description: String,
    val imageUrl: String,
    val smallImageUrl: String,
    val expirationDate: EvnovelDateTime,
    val bonusAmount: Int?
): Parcelable
