package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.common.Url

/**
 * Данные для авторизации
 */
data class AuthData(
    val uri: Url,
    val params: List<AuthParam>?,
    val redirectHost: Url?
)
