/*
 * Builds the referral link presenter over a ReferralLinkRepository typed as ReferralApi.
 */
package com.redmadrobot.evnovel.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.repository2.ReferralApi
import com.redmadrobot.evnovel.repository2.ReferrerApi
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.ReferralLinkRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.referral.ReferralLinkPresenter

class ReferralUseCaseFactory {

    fun createReferralRepository(api: ApiHolder<Api>, authHolder: UserSession): ReferralApi =
        ReferralLinkRepository(api = api, authHolder = authHolder)

    /**
     * ReferralLinkPresenter also needs a ReferrerApi, which this factory does not make;
     * ReferrerUseCaseFactory.createReferrerRepository supplies one, so that repository must be
     * built first.
     */
    fun createReferralUseCase(
        referralRepository: ReferralApi,
        referrerRepository: ReferrerApi,
        analytics: AnalyticsTracker
    ) = ReferralLinkPresenter(referralRepository, referrerRepository, analytics)
}
