package com.redmadrobot.evnovel.model.app

import java.io.Serializable

/**
 * Объект активного визита
 */
data class ActiveVisit(
    val id: String,
    val order: VisitOrder
) : Serializable
