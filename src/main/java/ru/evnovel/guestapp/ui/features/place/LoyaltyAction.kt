/*
 * Loyalty commands for the place screen, one sealed branch of PlaceScreenAction, so a when over
 * them is exhaustive; all but the payload-free tab removal carry prebuilt DisplayableItem lists.
 */
package ru.evnovel.guestapp.ui.features.place

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class LoyaltyAction : PlaceScreenAction() {
    object DeleteLoyaltyTabs : LoyaltyAction()

    data class ShowLoyaltyLoading(val item: List<DisplayableItem>) : LoyaltyAction()

    /**
     * Either item list may be null on its own.
     */
    data class ShowLoyaltyData(
        val place: OrganizationWithWallet,
        val campaignsData: List<DisplayableItem>?,
        val privilegesData: List<DisplayableItem>?
    ) : LoyaltyAction()

    data class ShowLoyaltyStub(val walletTabData: List<DisplayableItem>, val campaignsTabData: List<DisplayableItem>) : LoyaltyAction()
}
