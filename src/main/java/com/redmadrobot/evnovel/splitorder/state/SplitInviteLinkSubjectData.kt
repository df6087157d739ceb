package com.redmadrobot.evnovel.splitorder.state

import com.redmadrobot.evnovel.model.app.ShareLink

/**
 * Обертка инвайт-ссылки и ее ошибки.
 */
data class SplitInviteLinkSubjectData(
    val link: ShareLink.SplitOrderInviteLink? = null,
    val exception: Throwable? = null
)
