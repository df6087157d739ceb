/*
 * Serves as the Rx mapping step that turns a page of network campaigns into app campaigns for
 * OrganizationRepository.fetchMarketingCampaigns.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign
import io.reactivex.functions.Function
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object CampaignsConverter : Function<List<NWMarketingCampaign>, List<MarketingCampaign>> {

    override fun apply(t: List<NWMarketingCampaign>): List<MarketingCampaign> {
        return convert(t)
    }

    // Campaigns that are null or fail to convert are skipped
    private fun convert(campaigns: List<NWMarketingCampaign>): List<MarketingCampaign> {
        // mapNotNull drops null entries and also the null returned from the catch branch, so the
        // result can be shorter than the input.
        return campaigns.mapNotNull { campaign ->
            campaign?.let {
                try {
                    MarketingCampaignsConverter.fromNetwork(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            }
        }
    }

}
