/*
 * Creates ReferrerRepository typed as ReferrerApi, and two trackers built on it that each also get
 * the AnalyticsTracker. The same ReferrerApi can serve these trackers and the presenter from
 * ReferralUseCaseFactory.
 */
package com.redmadrobot.evnovel.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.repository2.ReferrerApi
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.ReferrerRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.referral.ReferralEventTracker
import com.redmadrobot.evnovel.referral.ReferralShareTracker

class ReferrerUseCaseFactory {

    fun createReferrerRepository(api: ApiHolder<Api>, authHolder: UserSession): ReferrerApi =
        ReferrerRepository(api = api, authHolder = authHolder)

    /**
     * The parameter named referralRepository is a ReferrerApi, such as the one
     * createReferrerRepository returns.
     */
    fun createReferralStatusUseCase(
        referralRepository: ReferrerApi,
        analytics: AnalyticsTracker
    ) = ReferralShareTracker(referralRepository, analytics)

    fun createReferrerUseCase(
        referrerRepository: ReferrerApi,
        analytics: AnalyticsTracker
    ) = ReferralEventTracker(referrerRepository, analytics)


}
