/*
 * Converts the newer campaign and place models into the older MarketingCampaign and
 * OrganizationInfo types that MarketingCampaignFeedDisplayableItem takes. toFeedItem is the entry
 * point. It converts the campaign through toMarketingCampaign, which maps the type with
 * toOldMarketingCampaignType, and it converts the place through the private ShortPlace conversion.
 * Any field the short models lack is filled with null, an empty list or a fixed value. Code that
 * reads such a field from the result gets that filler, not real data.
 */
package ru.evnovel.guestapp.usecase.feed

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaignType as OldMarketingCampaignType
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationType

import ru.evnovel.guestapp.model.campaigns.MarketingCampaignType
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignWithPlace
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

/**
 * The place's network is passed as network; distance stays null when it is not known.
 */
fun MarketingCampaignWithPlace.toFeedItem(
    distance: Double?,
): MarketingCampaignFeedDisplayableItem {
    // Only marketingCampaign comes from the campaign; info and network both come from shortPlace.
    return MarketingCampaignFeedDisplayableItem(
        marketingCampaign = this.marketingCampaign.toMarketingCampaign(),
        info = shortPlace.toFakeOrganizationInfo(),
        network = shortPlace.network,
        distance = distance
    )
}

/**
 * Builds an OrganizationInfo from the few fields a ShortPlace carries; every other field is null,
 * empty or a placeholder. A missing idEvnovel becomes an empty id.
 */
private fun ShortPlace.toFakeOrganizationInfo(): OrganizationInfo {
    return OrganizationInfo(
        this.idEvnovel ?: "",
        this.name,
        null,
        this.logoUrl?.let { Url(it) },
        null,
        null,
        this.coordinates,
        null,
        null,
        null,
        emptyList(),
        OrganizationType.UNKNOWN,
        emptyList(),
        emptyList(),
        OrganizationDataSource.Evnovel,
        null,
        null,
        CurrencyInfo("", "", "", 100),
        null,
        emptyList(),
        emptyList(),
    )
}

/**
 * Unlike the ShortPlace version, this sets the id and coordinates to constants instead of taking
 * them from the source. The coordinates are always Coordinates(0.0, 0.0), so any distance or map
 * logic that reads them gets that point rather than the place's location.
 */
fun PromocodeCampaignPlaceInfo.toFakeOrganizationInfo(): OrganizationInfo {
    return OrganizationInfo(
        "",
        this.name,
        null,
        this.logoUrl?.let { Url(it) },
        null,
        null,
        Coordinates(0.0, 0.0),
        null,
        null,
        null,
        emptyList(),
        OrganizationType.UNKNOWN,
        emptyList(),
        emptyList(),
        OrganizationDataSource.Evnovel,
        null,
        null,
        CurrencyInfo("", "", "", 100),
        null,
        emptyList(),
        emptyList(),
    )
}

/**
 * isActive is always true and gifts is always empty, whatever the source holds. A null type stays
 * null, and INFORMATION_CAMPAIGN and ORDER_CAMPAIGN also map to null, so a null type in the result
 * does not show which of these cases applied.
 */
fun ShortMarketingCampaign.toMarketingCampaign(): MarketingCampaign {
    return MarketingCampaign(
        id = this.id,
        name = this.name,
        description = this.description,
        imageUrl = this.imageUrl,
        from = this.from,
        to = this.to,
        type = this.type?.toOldMarketingCampaignType(),
        isActive = true,
        gifts = emptyList(),
        activatableCampaignDescriptor = this.activatableCampaignDescriptor
    )
}

fun MarketingCampaignType.toOldMarketingCampaignType(): OldMarketingCampaignType? {
    // The when has no else branch, so adding a MarketingCampaignType value stops this compiling
    // until the new value is mapped. For example, STAMPS_CAMPAIGN gives STAMPS and ORDER_CAMPAIGN
    // gives null.
    return when (this) {
        MarketingCampaignType.REFERRAL_CAMPAIGN -> OldMarketingCampaignType.REFERRAL
        MarketingCampaignType.STAMPS_CAMPAIGN -> OldMarketingCampaignType.STAMPS
        MarketingCampaignType.INFORMATION_CAMPAIGN -> null
        MarketingCampaignType.ORDER_CAMPAIGN -> null
    }
}
