/*
 * Turns each loaded link into the item the information screen lists, and tells public offers apart
 * from the other items.
 */
package com.redmadrobot.plazius.information

import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.evnovel.model.app.UrlType
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.bonuses2.InformationItem.InformationType
import ru.evnovel.meyramgroup.R

/**
 * The screen item for a loaded link; null for a link of unknown type.
 */
fun InformationUrl.toInformationUrlType(): InformationItem? = when (type) {
    // The last argument runs from 0 to 6 in the order of these branches; the when has no else, so
    // a new UrlType value must get a branch here before the code compiles.
    UrlType.AGREEMENT -> InformationItem(url, InformationType.AGREEMENT, R.string.information_agreement, R.string.information_agreement, 0)
    UrlType.PRIVACY -> InformationItem(url, InformationType.PRIVACY, R.string.information_privacy, R.string.information_privacy, 1)
    UrlType.PERSONAL -> InformationItem(url, InformationType.PERSONAL, R.string.information_personal, R.string.information_personal, 2)
    UrlType.OFFER_BONUS_CARD -> InformationItem(url, InformationType.OFFER_BONUS_CARD, R.string.information_offer_bonus_card, R.string.information_offer_bonus_card, 3)
    UrlType.OFFER_TICKET_DRINK -> InformationItem(url, InformationType.OFFER_TICKET_DRINK, R.string.information_offer_ticket_drink, R.string.information_offer_ticket_drink, 4)
    // Both FAQ types pass 0 as the third argument and share information_faq as the fourth, unlike
    // the others, which repeat one string for both.
    UrlType.FAQ -> InformationItem(url, InformationType.FAQ, 0, R.string.information_faq, 5)
    UrlType.MARKETING_CAMPAIGN_FAQ -> InformationItem(url, InformationType.MARKETING_CAMPAIGN_FAQ, 0, R.string.information_faq, 6)
    UrlType.UNKNOWN -> null
}

/**
 * True for the public offers of the wallet (bonus card, drink ticket).
 */
fun InformationItem.isPublicOffer(): Boolean =
    type == InformationType.OFFER_BONUS_CARD || type == InformationType.OFFER_TICKET_DRINK
