/*
 * Parcels a Joda DateTime as a single long of epoch milliseconds.
 */
package ru.evnovel.guestapp.core.model.common

import android.os.Parcel

import kotlinx.android.parcel.Parceler

import org.joda.time.DateTime

object DateParceler: Parceler<DateTime> {
    /**
     * The zone isn't stored, so the restored value uses the default zone.
     */
    override fun create(parcel: Parcel): DateTime = DateTime(parcel.readLong())
    override fun DateTime.write(parcel: Parcel, flags: Int) = parcel.writeLong(this.getMillis())
}
