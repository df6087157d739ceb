package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.EvnovelTime

/**
 * Opening hours for one weekday; from and to are EvnovelTime, and the flags allDay, closed,
 * byAgreement and untilLastVisitor are nullable.
 */
data class NWOpeningHours(
	@SerializedName("dayOfWeek") val dayOfWeek: Int? = null,
	@SerializedName("from") val from: EvnovelTime? = null,
	@SerializedName("to") val to: EvnovelTime? = null,
	@SerializedName("allDay") val allDay: Boolean? = null,
	@SerializedName("closed") val closed: Boolean? = null,
	@SerializedName("byAgreement") val byAgreement: Boolean? = null,
	@SerializedName("untilLastVisitor") val untilLastVisitor: Boolean? = null
)
