package com.redmadrobot.evnovel.model.app.hisotry

import java.io.Serializable

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Serializable, so EvnovelDateTime must be serializable too for serialization to succeed.
 */
data class DeliveryOrderInfo(
    val deliveryDate: EvnovelDateTime,
    val description: String? = null,
    val address: String
) : Serializable
