/*
 * Order reference in history; only id and isClosed lack defaults.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import java.io.Serializable

data class OrderHistoryInfo(
    val id: String,
    val number: Int? = null,
    val orderType: OrderHistoryType? = null,
    val isClosed: Boolean
) : Serializable
