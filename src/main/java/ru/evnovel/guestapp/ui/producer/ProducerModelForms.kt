/*
 * Each function maps the producers' argument names onto a model's named parameters and returns the
 * model. None of them checks input or adds defaults, so nulls and empty values pass through
 * unchanged. A wrapper and its constructor share a name, so the argument names at a call site
 * decide which one is called. Renaming a parameter here therefore breaks every producer call that
 * names it.
 */
package ru.evnovel.guestapp.ui.producer

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model2.GiftCampaignItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.model.place.WorkingHoursInfo
import ru.evnovel.guestapp.ui.model.organization.AddressBlock
import ru.evnovel.guestapp.ui.model.organization.BonusesBlock
import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.InstagramBubble
import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock
import ru.evnovel.guestapp.ui.model.organization.PhoneBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceAvailabilityData
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceInactiveBubble
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTitleBlock
import ru.evnovel.guestapp.ui.model.organization.RouteBubble
import ru.evnovel.guestapp.ui.model.organization.TextBlock
import ru.evnovel.guestapp.ui.model.organization.TitleWithAboutBlock
import ru.evnovel.guestapp.ui.model.organization.WebsiteBubble
import ru.evnovel.guestapp.ui_data.place.AbonementListItem
import ru.evnovel.guestapp.ui_data.place.CouponListItem
import ru.evnovel.guestapp.ui_data.place.GiftGroupListItem
import ru.evnovel.guestapp.ui_data.place.GiftListItem
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

/*
 * The producers of this package build the screen models with argument names of their own
 * (body for a bubble's text, changeLabel for an availability label ...). These functions take
 * those names and build the models; a call with the models' own names still reaches the
 * constructors, which the explicit imports put first.
 */

internal fun PlaceHeaderData(
    title: String,
    photos: List<GalleryItem>,
    coverUrl: String?,
    info: WorkingHoursInfo?,
    cost: SpannableStringBuilder?,
    availability: PlaceAvailabilityData?,
    rating: Double?
) = PlaceHeaderData(
    title = title,
    workingHoursInfo = info,
    coverUrl = coverUrl,
    photos = photos,
    costRate = cost,
    availability = availability,
    rating = rating
)

/** A label over the header; applyFilter hides the place details under it. */
internal fun PlaceAvailabilityData(changeLabel: String, labelGradient: Int, backgroundColor: Int?, applyFilter: Boolean) =
    PlaceAvailabilityData(
        text = changeLabel,
        textBackground = labelGradient,
        headerBackground = backgroundColor,
        hidePlaceInfo = applyFilter
    )

/**
 * todayInfo becomes currentDayInfo and may be null; allHoursInfo becomes otherDays.
 */
internal fun OpenHoursBlock(todayInfo: Pair<String, String>?, allHoursInfo: List<Pair<String, String>>) =
    OpenHoursBlock(currentDayInfo = todayInfo, otherDays = allHoursInfo)

/**
 * city is passed as cityName; metro, city and coordinates may each be null.
 */
internal fun AddressBlock(metro: String?, address: String, city: String?, coordinates: Coordinates?) =
    AddressBlock(metro = metro, address = address, cityName = city, coordinates = coordinates)

/**
 * formattedText is passed as span and may be null.
 */
internal fun TextBlock(title: String, formattedText: SpannableStringBuilder?) = TextBlock(title = title, span = formattedText)

/**
 * icon is passed by position, so it has to stay the first constructor parameter of the bubble
 * models; body becomes text.
 */
internal fun PhoneBubble(icon: Int, body: String, phones: List<String>) = PhoneBubble(icon, text = body, phones = phones)

/**
 * body becomes text, and coordinates is passed under its own name.
 */
internal fun RouteBubble(icon: Int, body: String, coordinates: Coordinates) =
    RouteBubble(icon, text = body, coordinates = coordinates)

/**
 * instagramInfo becomes accountName.
 */
internal fun InstagramBubble(icon: Int, body: String, instagramInfo: String) =
    InstagramBubble(icon, text = body, accountName = instagramInfo)

/**
 * websiteUrl becomes url.
 */
internal fun WebsiteBubble(icon: Int, body: String, websiteUrl: String) = WebsiteBubble(icon, text = body, url = websiteUrl)

/**
 * Unlike the other bubbles, icon is passed here by name.
 */
internal fun PlaceInactiveBubble(icon: Int, body: String) = PlaceInactiveBubble(icon = icon, text = body)

/**
 * bubbles becomes data, and the list is passed as given.
 */
internal fun InactiveBubblesBlock(bubbles: List<PlaceInactiveBubble>) = InactiveBubblesBlock(data = bubbles)

/**
 * Plain renames: infoRate of 0.5f becomes offset 0.5f, description becomes bonusesAndCoupons, and
 * isWalletNonEmpty becomes showBonuses.
 */
internal fun PrivilegesTitleBlock(title: String, description: CharSequence, infoRate: Float, isWalletNonEmpty: Boolean) =
    PrivilegesTitleBlock(title = title, bonusesAndCoupons = description, offset = infoRate, showBonuses = isWalletNonEmpty)

/**
 * aboutType is passed as privilegesType and may be null.
 */
internal fun TitleWithAboutBlock(title: String, aboutType: PlaceAboutType?) =
    TitleWithAboutBlock(title = title, privilegesType = aboutType)

/**
 * data becomes bonuses.
 */
internal fun BonusesBlock(data: CharSequence) = BonusesBlock(bonuses = data)

/**
 * state goes to the parameter named activatitonState, spelled as it stands; rawMarketingCampaign
 * may be null and becomes originalCampaign.
 */
internal fun PromocodeCampaignListItem(
    shortMarketingCampaign: ShortMarketingCampaign,
    placeInfo: PromocodeCampaignPlaceInfo,
    state: PromocodeCampaignListItem.State,
    rawMarketingCampaign: MarketingCampaign?
) = PromocodeCampaignListItem(
    marketingCampaign = shortMarketingCampaign,
    place = placeInfo,
    activatitonState = state,
    originalCampaign = rawMarketingCampaign
)

/**
 * placeName becomes name; logoImageUrl may be null.
 */
internal fun PromocodeCampaignPlaceInfo(placeName: String, logoImageUrl: String?) =
    PromocodeCampaignPlaceInfo(name = placeName, logoUrl = logoImageUrl)

/** A campaign of a known organization; no network and no distance are known for it here. */
internal fun MarketingCampaignFeedDisplayableItem(
    campaign: MarketingCampaign,
    organization: OrganizationInfo?,
    organizationProducer: Nothing?,
    uuid: String?
) = MarketingCampaignFeedDisplayableItem(
    marketingCampaign = campaign,
    info = organization,
    network = null,
    distance = null
)

/**
 * title becomes name, and the two image links become imageUrl and smallImageUrl; expirationDate
 * stays an EvnovelDateTime here.
 */
internal fun GiftGroup(
    settingsId: String,
    title: String,
    description: String,
    imageLinkUrl: String,
    smallImageLinkUrl: String,
    expirationDate: EvnovelDateTime,
    gifts: List<Gift>
) = GiftGroup(
    settingsId = settingsId,
    name = title,
    description = description,
    imageUrl = imageLinkUrl,
    smallImageUrl = smallImageLinkUrl,
    expirationDate = expirationDate,
    gifts = gifts
)

/**
 * Unlike GiftGroup, the list item takes the expiration date as a ready-made String (date), and
 * progressValue goes in as the String progressPercent.
 */
internal fun GiftGroupListItem(giftGroup: GiftGroup, expirationDate: String, imageData: Drawable?, progressValue: String) =
    GiftGroupListItem(giftGroup = giftGroup, date = expirationDate, image = imageData, progressPercent = progressValue)

/**
 * Same mapping as GiftGroupListItem, for a single gift.
 */
internal fun GiftListItem(gift: Gift, expirationDate: String, imageData: Drawable?, progressValue: String) =
    GiftListItem(gift = gift, date = expirationDate, image = imageData, progressPercent = progressValue)

/** Stamp progress of a campaign: currentProgress of maxProgress stamps towards the gift. */
internal fun GiftCampaignItem(
    currentProgress: Int,
    maxProgress: Int,
    giftName: String,
    giftImage: String,
    marketingCampaignStamp: MarketingCampaign
) = GiftCampaignItem(
    position = currentProgress,
    totalCount = maxProgress,
    giftName = giftName,
    giftUrl = giftImage,
    campaign = marketingCampaignStamp
)

/**
 * progressValue is a Float (progress) here, not a String as in the gift items; countText becomes
 * count.
 */
internal fun AbonementListItem(abonement: Abonement, expirationDate: String, progressValue: Float, countText: String) =
    AbonementListItem(abonement = abonement, date = expirationDate, progress = progressValue, count = countText)

/**
 * accumulation becomes balance, and expirationDate becomes date.
 */
internal fun CouponListItem(coupon: Coupon, accumulation: CharSequence, expirationDate: String) =
    CouponListItem(coupon = coupon, balance = accumulation, date = expirationDate)
