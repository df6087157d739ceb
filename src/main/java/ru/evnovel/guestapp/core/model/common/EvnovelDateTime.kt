/*
 * Wraps a DateTime so it can be parcelled through DateParceler and also Java-serialized.
 */
package ru.evnovel.guestapp.core.model.common

import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.TypeParceler

import org.joda.time.DateTime

@Parcelize
class EvnovelDateTime(@TypeParceler<DateTime, DateParceler>() val value: DateTime): Parcelable, Serializable
