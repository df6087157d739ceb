/*
 * Carries the rank bar's data as one row in a list of DisplayableItem rows; being a data class,
 * rows with equal fields compare equal and copy() builds changed variants.
 */
package com.redmadrobot.plazius.presentation.presenter.places.ranks

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * Progress towards the next rank: [percent] of the bar filled, [nextRankXp] still to accumulate in
 * [currency] to reach [nextLevel], and an optional alert under the bar.
 */
data class RankProgress(
    val percent: Float,
    val nextRankXp: Int,
    val currency: CurrencyInfo,
    val nextLevel: String,
    val notification: Notification?,
    val isNotificationActive: Boolean,
    val needShowShadowAndLines: Boolean
) : DisplayableItem {

    /**
     * Holds only the alert text; the active flag sits beside it in RankProgress, and a null
     * notification means there is no alert.
     */
    data class Notification(val message: String)
}
