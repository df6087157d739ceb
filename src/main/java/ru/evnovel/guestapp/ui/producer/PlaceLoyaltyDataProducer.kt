/*
 * Builds the display lists for a place's privileges tab and campaigns tab from loyalty data.
 * producePrivilegesTabData unpacks a PlaceLoyalty and asks private builders for the bonuses,
 * coupons, current rank, gifts and abonements sections, in that fixed order. Each builder returns
 * null when it has nothing to show. A title is prepended only when at least one section produced
 * items. produceCampaignsTabData turns each campaign into either a promocode item or a feed item
 * under one title. The object holds no state, and all strings and drawables come from the
 * ResourceProvider the caller passes in.
 */
package ru.evnovel.guestapp.ui.producer

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.isSingle
import com.redmadrobot.evnovel.extensions.nullIfEmpty
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.app.marketing_campaigns.toShortMarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.GiftCampaignItem
import timber.log.Timber
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.model.organization.BonusesBlock
import ru.evnovel.guestapp.ui.model.organization.HorizontalListBlock
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTitleBlock
import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import ru.evnovel.guestapp.ui.model.organization.TitleWithAboutBlock
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.ui_data.place.AbonementListItem
import ru.evnovel.guestapp.ui_data.place.CouponListItem
import ru.evnovel.guestapp.ui_data.place.GiftGroupListItem
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.guestapp.usecase.place.PlaceLoyalty
import ru.evnovel.meyramgroup.R

object PlaceLoyaltyDataProducer {

    fun producePrivilegesTabData(
        placeLoyalty: PlaceLoyalty,
        resourceManager: ResourceProvider,
    ): List<DisplayableItem>? {

        // Destructuring depends on the component order of PlaceLoyalty, its organization part and
        // its campaigns part, so reordering their properties would silently swap values here.
        val (organization, campaigns, coupons, abonements) = placeLoyalty
        val (organizationWithWallet, currentRank) = organization
        val (orderedCampaigns, gifts) = campaigns

        val wallet = organizationWithWallet.wallet

        val bonuses = produceBonusesData(organizationWithWallet, resourceManager)
        val couponData = produceCouponsData(coupons, resourceManager)
        // Rank data is built only when the organization has a wallet; without one the rank section
        // is skipped even if currentRank is set.
        val ranks = wallet?.let {
            PlaceRankDataProducer.produceCurrentRankData(currentRank, resourceManager)
        }
        val presents = getGiftsData(gifts, orderedCampaigns, resourceManager)
        val abonementsData = produceAbonementsData(abonements, resourceManager)

        val resultList = mutableListOf<DisplayableItem>()

        bonuses?.let { resultList.addAll(it) }
        couponData?.let { resultList.addAll(it) }
        ranks?.let { resultList.addAll(it) }
        presents?.let { resultList.addAll(it) }
        abonementsData?.let { resultList.addAll(it) }

        // Returning before the title is inserted means a place with no sections yields null
        // instead of a list holding only a title.
        if (resultList.isEmpty()) return null

        // The title is inserted at index 0 after the sections are collected, so it always heads
        // the list.
        resultList.add(
            0,
            producePrivilegesTabTitle(wallet, resourceManager)
        )


        return resultList
    }

    private fun producePrivilegesTabTitle(
        wallet: Wallet?,
        resourceManager: ResourceProvider,
    ): DisplayableItem {
        // isWalletNonEmpty is true for any non-null wallet, even when produceBonusesData hid the
        // bonuses section; without a wallet the description falls back to an empty string.
        return PrivilegesTitleBlock(
            title = resourceManager.getString(R.string.place_tab_wallet_title),
            description = wallet?.let { WalletDataProducer.getBonusesWithCoupons(it, resourceManager) } ?: "",
            infoRate = 0f,
            isWalletNonEmpty = wallet != null
        )
    }

    private fun produceBonusesData(
        wallet: OrganizationWithWallet,
        resourceManager: ResourceProvider,
    ): List<DisplayableItem>? = mutableListOf<DisplayableItem>()
        .apply {
            val notEmptyWallet = wallet.wallet
                ?.takeIf {
                    // A wallet counts as worth showing only if its bonus percentage is non-zero or
                    // it has more than one rank; for example 0.0 percent with a single rank hides
                    // the whole bonuses section.
                    it.bonusPercentage != 0.0 || it.ranks.size > 1
                }

            notEmptyWallet?.let {
                add(
                    TitleWithAboutBlock(
                        title = resourceManager.getString(R.string.place_bonuses_title),
                        aboutType = PlaceAboutType.BONUSES
                    )
                )

                add(BonusesBlock(data = WalletDataProducer.getBonuses(it, resourceManager)))
            }
        }
        .nullIfEmpty()

    /**
     * Yields a coupons title plus one horizontal list with an item per coupon, or null for an
     * empty list.
     */
    private fun produceCouponsData(
        coupons: List<Coupon>,
        resourceManager: ResourceProvider,
    ): List<PlaceTabData>? = coupons
        .nullIfEmpty()
        ?.let {
            listOf(
                TitleWithAboutBlock(
                    title = resourceManager.getString(R.string.place_coupons_title),
                    aboutType = PlaceAboutType.COUPON
                ),
                HorizontalListBlock(it.map { coupon -> coupon.toCouponListItem(resourceManager) })
            )
        }

    /**
     * Same shape as the coupons section, but the title carries no about type.
     */
    private fun produceAbonementsData(
        abonements: List<Abonement>,
        resourceManager: ResourceProvider,
    ): List<PlaceTabData>? = abonements
        .nullIfEmpty()
        ?.let {
            listOf(
                TitleWithAboutBlock(
                    title = resourceManager.getString(R.string.place_abonements_title),
                    aboutType = null
                ),
                HorizontalListBlock(it.map { abonement -> abonement.toAbonementListItem(resourceManager) })
            )
        }

    fun produceCampaignsTabData(
        organization: OrganizationInfo,
        campaigns: List<MarketingCampaign>,
        resourceManager: ResourceProvider,
    ): List<DisplayableItem>? {

        // A null result here, for an empty campaign list, makes the whole tab null, so no title is
        // shown on its own.
        val campaignsData = campaigns.getCampaignsListItem(organization)

        return campaignsData?.let {
            mutableListOf<DisplayableItem>()
                .apply {
                    add(TitleBlock(resourceManager.getString(R.string.place_tab_campaigns_title)))
                    addAll(it)
                }.nullIfEmpty()
        }
    }


    private fun List<MarketingCampaign>.getCampaignsListItem(
        organization: OrganizationInfo,
    ): List<DisplayableItem>? = this.map {
        // Campaigns with an activatable descriptor become promocode items; all others become feed
        // items with no producer and no uuid.
        if (it.activatableCampaignDescriptor != null) it.getPromocodeCampaignListItem(organization)
        else it.getMarketingCampaignFeedDisplayableItem(organization)

    }.nullIfEmpty()


    private fun MarketingCampaign.getPromocodeCampaignListItem(
        organization: OrganizationInfo,
    ): DisplayableItem = PromocodeCampaignListItem(
        shortMarketingCampaign = this.toShortMarketingCampaign(),
        placeInfo = PromocodeCampaignPlaceInfo(
            placeName = organization.name,
            logoImageUrl = organization.logoImageUrl?.value
        ),
        state = activatableCampaignDescriptor?.let {
            // A descriptor that is not yet activated offers the ACTIVATE state; an activated one
            // shows ACTIVATED.
            if (!it.activated) PromocodeCampaignListItem.State.ACTIVATE
            else PromocodeCampaignListItem.State.ACTIVATED
        } ?: PromocodeCampaignListItem.State.ACTIVATED
            ,
        rawMarketingCampaign = this
    )

    private fun MarketingCampaign.getMarketingCampaignFeedDisplayableItem(
        organization: OrganizationInfo,
    ): DisplayableItem = MarketingCampaignFeedDisplayableItem(
        campaign = this,
        organization = organization,
        organizationProducer = null,
        uuid = null
    )

    private fun getGiftsData(
        gifts: List<Gift>,
        campaigns: List<MarketingCampaign>,
        resourceManager: ResourceProvider,
    ): List<DisplayableItem>? {
        // Gift items come first, then stamp progress items; when both are empty the section,
        // including its title, is dropped.
        val presents = processPresents(gifts, campaigns, resourceManager).nullIfEmpty()

        return presents?.let {
            listOf(
                TitleWithAboutBlock(
                    title = resourceManager.getString(R.string.place_gifts_title),
                    aboutType = null
                ),
                HorizontalListBlock(it)
            )
        }
    }

    private fun processPresents(
        gifts: List<Gift>,
        campaigns: List<MarketingCampaign>,
        resourceManager: ResourceProvider,
    ): List<DisplayableItem> {
        val result: MutableList<DisplayableItem> = mutableListOf()

        result.addAll(getGiftItemsForGiftSection(gifts, resourceManager))
        result.addAll(getProgressItemsForGiftSection(campaigns))

        return result
    }

    private fun getGiftItemsForGiftSection(
        gifts: List<Gift>,
        resourceManager: ResourceProvider,
    ): List<DisplayableItem> {
        // groupBy keeps keys in first-seen order, so the output follows the order in which each
        // settingsId first appears in the input.
        val groupedGift = gifts.groupBy { gift -> gift.settingsId }
        val result = groupedGift.map { (_, gifts) ->
            when {
                gifts.isSingle() -> gifts[0].toGiftListItem(resourceManager)
                else -> {
                    // For a group of several gifts, display fields come from the earliest-expiring
                    // one. For example, with gifts expiring on the 10th, 5th and 20th, the group
                    // shows the 5th's name and date, and its gifts are ordered 5th, 10th, 20th.
                    val sortedBySmallestExpirationDate = gifts.sortedBy { it.expirationDate.value }[0]
                    val groupedCampaigns = GiftGroup(
                        settingsId = sortedBySmallestExpirationDate.settingsId,
                        title = sortedBySmallestExpirationDate.name,
                        description = sortedBySmallestExpirationDate.description,
                        imageLinkUrl = sortedBySmallestExpirationDate.imageUrl,
                        smallImageLinkUrl = sortedBySmallestExpirationDate.smallImageUrl,
                        expirationDate = sortedBySmallestExpirationDate.expirationDate,
                        gifts = gifts.sortedBy { it.expirationDate.value }
                    )
                    groupedCampaigns.toGiftGroupListItem(resourceManager)
                }
            }
        }

        return result
    }

    /**
     * Image and progress text are taken from gifts[0], which after sorting is the
     * earliest-expiring gift.
     */
    private fun GiftGroup.toGiftGroupListItem(resourceManager: ResourceProvider): DisplayableItem =
        GiftGroupListItem(
            giftGroup = this,
            expirationDate = resourceManager.getFormattedString(
                R.string.place_tab_loyalty_gift_time,
                expirationDate.value.toString("dd.MM.yy")
            ),
            imageData = getGiftImage(gifts[0], resourceManager),
            progressValue = gifts[0].getProgressPercent()
        )

    private fun getProgressItemsForGiftSection(campaigns: List<MarketingCampaign>): List<DisplayableItem> {
        // Only stamp campaigns count, and each yields at most one item: the nearest threshold not
        // yet reached. With stampCount 3 and thresholds 5, 2 and 8, the filter keeps 5 and 8, so
        // the item shows 3 of 5. When every threshold is reached, firstOrNull gives null and
        // mapNotNull drops the campaign.
        return campaigns.filterIsInstance<MarketingCampaignStamp>().mapNotNull { stampCampaign ->
            try {
                val stampProgress = stampCampaign.descriptor
                    .userProgress
                // Gift thresholds the user has not reached yet, nearest first
                val sortedNextStampCount = stampCampaign.descriptor
                    .giftSettings
                    .filter { stampProgress.stampCount < it.stampsCount }
                    .sortedBy { it.stampsCount }

                sortedNextStampCount
                    .firstOrNull()
                    ?.let {
                        GiftCampaignItem(
                            currentProgress = stampProgress.stampCount,
                            maxProgress = it.stampsCount,
                            giftName = it.giftDescription.giftDescription,
                            giftImage = it.giftDescription.smallImageUrl,
                            marketingCampaignStamp = stampCampaign
                        )
                    }
            } catch (e: XException.ConvertException) {
                // A conversion failure while reading one campaign is logged and only that campaign
                // is skipped; the rest are still mapped.
                Timber.e(e)
                null
            }
        }
    }

    private fun Abonement.toAbonementListItem(resourceManager: ResourceProvider) =
        AbonementListItem(
            abonement = this,
            expirationDate = resourceManager.getFormattedString(
                R.string.place_tab_loyalty_gift_time,
                expirationDate.value.toString("dd.MM.yy")
            ),
            progressValue = (100 - (usedItemsCount * 100f / itemsCount)),
            countText = (itemsCount - usedItemsCount).toString()
        )

    private fun Coupon.toCouponListItem(resourceManager: ResourceProvider): CouponListItem =
        CouponListItem(
            coupon = this,
            accumulation = WalletDataProducer.getCouponBalance(balance, resourceManager),
            expirationDate = resourceManager.getFormattedString(
                R.string.gift_is_active_until_template,
                expirations.minByOrNull { it.date.value }?.date?.value?.toString("dd.MM.yy").orEmpty()
            )
        )


}
