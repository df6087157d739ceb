/*
 * Declares what a presenter can call on the place info screen. It covers the header and footer,
 * the map, the wallet with ranks, gifts and gift groups, campaigns, the feed, a promocode, tags,
 * contacts and opening hours. There are also calls for the empty, hidden, cleared and reset
 * states. Every member returns Unit and takes data that is already prepared, so the view hands
 * nothing back through these calls. The interface sets no order for them.
 */
package com.redmadrobot.plazius.presentation.organization.viewstate

import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoData
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

/** Вью экрана с информацие о заведении */
interface OrganizationInfoView : RootView {
    /** Отображение информации о заведении */
    fun showOrganizationInfo(info: OrganizationInfo)

    /** Отображение карты с заведением */
    fun showOrganizationOnMap(info: OrganizationInfo, coordinates: Coordinates?, hasNavigationApp: Boolean)

    /** Отображение картинки на карте */
    fun showMapInfo(info: OrganizationMapInfo)

    /** Отображение кошелька */
    fun showWallet(wallet: WalletListItem?, ranks: List<RankData>, isRanksEnabled: Boolean)

    /** Отображение оффера */
    fun showGift(offer: Gift, organization: OrganizationInfo)

    /** Отображение списка офферов */
    fun showGiftGroup(offers: GiftGroup, organization: OrganizationInfo)

    /** Переход к музыкальному плееру */
    fun showCampaign(campaign: MarketingCampaign, organization: OrganizationInfo)

    /** Отображение информации о заведении */
    fun showOrganizationData(
        info: OrganizationInfoData,
        workHoursOnly: Boolean,
        contentWithoutWorkHours: Boolean,
        attributes: ArrayList<String>
    )

    /** Отображения информации о заведении */
    fun showShortInfo(info: OrganizationInfoShortData)

    /** Отображение промокода */
    fun showPromocode(promo: PromocodeCampaignPlaceInfo)

    /** Переход по ссылке */
    fun openLink(url: Url?)

    /** Отображение названия заведения */
    fun showTitle(title: String)

    /** Отображение контакта */
    fun showContact(name: String, rating: String)

    /** Отображение элементов recycler view */
    fun showItems(items: List<DisplayableItem>)

    /** Отображение тэгов */
    fun showTags(tags: List<String>, mainTag: Int)

    /** Отображение списка событий и офферов */
    fun showCampaigns(items: List<MarketingCampaign>, organization: OrganizationInfo)

    /** Отображение списка обновлений */
    fun showFeed(items: List<FeedCampaignAdapterItem>, events: List<MarketingCampaign>)

    /** Скрытие контента */
    fun hideContent()

    /**
     * Takes the whole OrganizationInfo rather than a slice of it. showInfoFooter, showRating and
     * showOpeningHours take the same whole model.
     */
    fun showInfoHeader(info: OrganizationInfo)

    /**
     * Takes an events list along with an OrganizationInfo, the same arguments that showCampaigns
     * takes.
     */
    fun showCampaignList(events: List<MarketingCampaign>, organization: OrganizationInfo)

    /**
     * Takes feed adapter items and a separate list of campaigns as events, the same arguments that
     * showFeed takes.
     */
    fun showFeedList(items: List<FeedCampaignAdapterItem>, events: List<MarketingCampaign>)

    /**
     * Takes no data, so the caller alone decides when the screen has nothing to show.
     */
    fun showEmptyState()

    fun hideProgress()

    fun showInfoFooter(info: OrganizationInfo)

    fun resetView()

    /**
     * Gets the full OrganizationInfo, not a ready rating value.
     */
    fun showRating(info: OrganizationInfo)

    fun clearContent()

    /**
     * Gets the full OrganizationInfo, not ready opening hours.
     */
    fun showOpeningHours(info: OrganizationInfo)

    /**
     * Takes no arguments, so whatever it loads is not passed in through this call.
     */
    fun loadContent()
}
