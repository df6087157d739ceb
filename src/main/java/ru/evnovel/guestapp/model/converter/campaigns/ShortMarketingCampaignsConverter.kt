/*
 * Maps a network short marketing campaign into the app model. It requires id, name and description
 * through getOrDie, passes the other fields through, and hands the optional activatable descriptor
 * to ActivatableCampaignDescriptorConverter.
 */
package ru.evnovel.guestapp.model.converter.campaigns

import com.redmadrobot.evnovel.model.converter.getOrDie
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import ru.evnovel.guestapp.model.network.campaign.NWShortMarketingCampaign

object ShortMarketingCampaignsConverter {

    fun fromNetwork(source : NWShortMarketingCampaign) : ShortMarketingCampaign {
        return ShortMarketingCampaign(
                id = source.id.getOrDie("NWShortMarketingCampaign.id"),
                name = source.name.getOrDie("NWShortMarketingCampaign.name"),
                description = source.description.getOrDie("NWShortMarketingCampaign.description"),
                imageUrl = source.imageUrl,
                from = EvnovelDateTime(DateTime.now()),
                to = source.to,
                type = source.type,
                activatableCampaignDescriptor = source.activatableCampaignDescriptor?.let {
                    ActivatableCampaignDescriptorConverter.fromNetwork(it)
                }
        )
    }

}
