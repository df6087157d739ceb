/*
 * Supports showing and activating a single promocode campaign. It loads a campaign paired with an
 * organization, forwards activation to the promocode repository, and checks whether an id is in
 * the repository's activated set.
 */
package ru.evnovel.guestapp.usecase.promocode

import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository

class PromocodeCampaignsUseCase(
        private val enterPromocodeRepository: EnterPromocodeRepository,
        private val campaignsRepository: CampaignApi,
        private val organizationsListRepository: OrganizationWalletApi
) : BaseViewModel() {

    companion object {
        private const val TAG = "PromocodeCampaignsUseCase"
    }

    fun getMarketingCampaignWithOrganization(campaignGuid: String): Single<MarketingCampaignWithOrganizationSafe> {
        // zip waits for both requests and fails if either one fails. The same campaignGuid is also
        // used as the organization search query. first() throws NoSuchElementException on an empty
        // result list, which fails the whole zip.
        return Single.zip(
                campaignsRepository.getCampaign(campaignGuid),
                organizationsListRepository.getOrganizationsByQuery(campaignGuid).map { it.first() },
                BiFunction<MarketingCampaign, OrganizationInfo, MarketingCampaignWithOrganizationSafe> { marketingCampaign, organizationInfo ->
                    MarketingCampaignWithOrganizationSafe(marketingCampaign, organizationInfo)
                }
        ).applyIoToMain()
    }

    /**
     * Takes promocode before campaignId, but passes them to the repository in the opposite order.
     */
    fun savePromocodeCampaign(promocode: String, campaignId: String, orderId: String?): Single<ActivateCampaignResult> {
        return enterPromocodeRepository.savePromocodeCampaign(campaignId, promocode, orderId)
    }

    /**
     * Fetches the whole activated-id set on every call and returns false for any id that is not in
     * it.
     */
    fun isCampaignActivated(campaignId: String): Boolean {
        return enterPromocodeRepository.getActivatedCampaignIds().contains(campaignId)
    }
}
