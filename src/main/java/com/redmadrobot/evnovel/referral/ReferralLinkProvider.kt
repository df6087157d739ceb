/*
 * Gives view models a way to get a campaign's referral link: fetchReferralLink requests referrer
 * data by campaign id and maps the result to its referralLink.
 */
package com.redmadrobot.evnovel.referral

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.repository2.ReferrerApi
import io.reactivex.Single

/**
 * Механизм получения реферальной ссылки
 */
abstract class ReferralLinkProvider(
    private val referrerRepository: ReferrerApi
) : BaseViewModel() {

    fun fetchReferralLink(campaignId: String): Single<ShareLink.ReferralLink> = referrerRepository
        .getReferrerData(campaignId)
        .map { it.referralLink }
}
