package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

/**
 * Заказ
 * id [String] Идентификатор документа
 * organizationId [String] Идентификатор организации
 * status [String] Статус заказа
 * isSplit [Boolean] Признак разделенного заказа
 * isSubOrder [Boolean] Признак дополнительного заказа
 */
data class NWVisitOrder(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("organizationId")
    val organizationId: String? = null,

    @SerializedName("status")
    val status: OrderStatus? = null,

    @SerializedName("isSplit")
    val isSplit: Boolean? = null,

    @SerializedName("isSubOrder")
    val isSubOrder: Boolean? = null
)
