/*
 * Fetches ReferrerData for a referrer id as an Rx Single.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerData
import io.reactivex.Single

interface ReferrerApi {
    fun getReferrerData(referrerId: String): Single<ReferrerData>
}
