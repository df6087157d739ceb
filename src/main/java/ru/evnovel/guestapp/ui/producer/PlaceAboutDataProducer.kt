/*
 * Builds fixed lists of about-screen rows for ranks, bonuses and coupons, each row made from a
 * drawable and two strings fetched through the given ResourceProvider. The object keeps no state,
 * so each call fetches the resources again and returns a new list that the caller shows as
 * DisplayableItem entries.
 */
package ru.evnovel.guestapp.ui.producer

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.ui_data.place.PlaceAboutListItem
import ru.evnovel.meyramgroup.R

object PlaceAboutDataProducer {

    /**
     * Returns three rows in fixed order: rank up, rank down, then rank change notifications, the
     * last using its disabled detail text.
     */
    fun getRankAboutDescription(resourceManager: ResourceProvider): List<DisplayableItem> {
        return listOf(
            PlaceAboutListItem(
                resourceManager.getDrawable(R.drawable.ic_ranks_about_rank_up),
                resourceManager.getString(R.string.ranks_info_rank_up_label),
                resourceManager.getString(R.string.ranks_info_rank_up_detailed)
            ),
            PlaceAboutListItem(
                resourceManager.getDrawable(R.drawable.ic_ranks_about_rank_down),
                resourceManager.getString(R.string.ranks_info_rank_down_label),
                resourceManager.getString(R.string.ranks_info_rank_down_detailed)
            ),
            PlaceAboutListItem(
                resourceManager.getDrawable(R.drawable.ic_ranks_about_rank_notify),
                resourceManager.getString(R.string.ranks_info_rank_change_notifications_label),
                resourceManager.getString(R.string.ranks_info_rank_change_notifications_disabled_detailed)
            )
        )
    }

    /**
     * Returns a single row describing bonuses, so the list always has one element.
     */
    fun getBonusesAboutDescription(resourceManager: ResourceProvider): List<DisplayableItem> {
        return listOf(
            PlaceAboutListItem(
                resourceManager.getDrawable(R.drawable.ic_place_about_bonuses),
                resourceManager.getString(R.string.wallet_info_bonuses_about_label),
                resourceManager.getString(R.string.wallet_info_bonuses_about_detailed)
            )
        )
    }

    /**
     * Returns a single row for coupons, built from the promobonuses label and detail strings.
     */
    fun getCouponsAboutDescription(resourceManager: ResourceProvider): List<DisplayableItem> {
        return listOf(
            PlaceAboutListItem(
                resourceManager.getDrawable(R.drawable.ic_place_about_coupons),
                resourceManager.getString(R.string.wallet_info_promobonuses_about_label),
                resourceManager.getString(R.string.wallet_info_promobonuses_about_detailed)
            )
        )
    }
}
