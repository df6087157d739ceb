/*
 * One information link and its display resources. hasTitle and hasSubtitle read a resource id of 0
 * as absent, which decides whether the item appears in a picker and whether it titles its page.
 */
package com.redmadrobot.plazius.bonuses2

import androidx.annotation.StringRes

/**
 * An information link (rules, policies, FAQ, offers) ready for the screens: [titleRes] names it in
 * the rules pickers (0 when it is not shown there), [subtitleRes] titles the page that opens it,
 * [order] sorts the pickers.
 */
data class InformationItem(
    val url: String,
    val type: InformationType,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    val order: Int
) {

    fun hasTitle(): Boolean = titleRes != 0

    fun hasSubtitle(): Boolean = subtitleRes != 0

    enum class InformationType {
        AGREEMENT,
        PRIVACY,
        PERSONAL,
        FAQ,
        MARKETING_CAMPAIGN_FAQ,
        OFFER_BONUS_CARD,
        OFFER_TICKET_DRINK
    }
}
