package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.app.ShareLink

/**
 * Описание реферального кода.
 */
data class ReferrerData(
    val status: ReferrerStatus,

    /**
     * Реферальная ссылка пользователя.
     */
    val referralLink: ShareLink.ReferralLink? = null,
)
