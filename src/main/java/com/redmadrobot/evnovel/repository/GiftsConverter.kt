/*
 * Converts every gift in the network list and catches nothing, unlike CampaignsConverter, so one
 * gift that fails to convert fails the whole Single.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftList
import io.reactivex.functions.Function

object GiftsConverter : Function<NWGiftList, List<Gift>> {

    override fun apply(t: NWGiftList): List<Gift> {
        return t.gifts.map(MarketingCampaignsConverter::fromNetwork)
    }

}
