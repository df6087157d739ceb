/*
 * Builds the activatable campaign descriptor from its network form, keeping only the activated
 * flag read through getOrDie.
 */
package ru.evnovel.guestapp.model.converter.campaigns

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor
import ru.evnovel.guestapp.model.network.campaign.NWActivatableCampaignDescriptor

object ActivatableCampaignDescriptorConverter {

    /**
     * ShortMarketingCampaignsConverter calls this inside a safe-call let, so on that path a null
     * source descriptor never reaches here.
     */
    fun fromNetwork(source : NWActivatableCampaignDescriptor) : ActivatableCampaignDescriptor?{
        return ActivatableCampaignDescriptor(
                activated = source.activated.getOrDie("NWActivatableCampaignDescriptor.activated")
        )
    }

}
