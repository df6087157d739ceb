package com.redmadrobot.evnovel.model.app

/**
 * Параметр авторизации
 */
data class AuthParam(
    val name: String,
    val value: String
)
