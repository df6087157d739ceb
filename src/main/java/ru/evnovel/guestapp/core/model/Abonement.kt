/*
 * Parcelable abonement with used and total item counters and an expiration date, so it can be
 * passed between Android components.
 */
package ru.evnovel.guestapp.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

@Parcelize
data class Abonement(val id: String,
                    val name: String,
                    val description: String,
                    val iconImageUrl: String?,
                    val usedItemsCount: Int,
                    val itemsCount: Int,
                    val expirationDate: EvnovelDateTime
                     ) : Parcelable
