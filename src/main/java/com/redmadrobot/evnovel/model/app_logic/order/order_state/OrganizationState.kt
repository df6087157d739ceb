package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

/**
 * Состояние отображения данных об организации
 */
data class OrganizationState(
    /** название заведения */
    val name: String,
    /** адрес заведения */
    val address: String?,
    /** ссылка на логотип */
    val logoUrl: String?
) : Serializable
