/*
 * State and authorization code pair, both non-null, unlike the nullable SberIdDeepLink fields.
 */
package com.redmadrobot.evnovel.model.app

data class SberIdDeepLinkData(
        val state: String,
        val authCode: String
)
