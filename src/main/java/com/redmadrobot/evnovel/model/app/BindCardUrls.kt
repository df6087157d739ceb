package com.redmadrobot.evnovel.model.app

/**
 * Адреса для привязки карты
 */
data class BindCardUrls(
    val startUrl: String,
    val resultUrl: String
)
