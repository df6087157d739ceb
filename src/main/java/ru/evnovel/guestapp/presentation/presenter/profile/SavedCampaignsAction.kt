/*
 * Actions for the saved promocode campaigns screen: show loading, show content with its campaign
 * list, show empty, or show error.
 */
package ru.evnovel.guestapp.presentation.presenter.profile

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign

sealed class SavedCampaignsAction {
    object ShowLoading : SavedCampaignsAction()
    data class ShowContent(val savedCampaigns: List<PromocodeCampaign>) : SavedCampaignsAction()
    object ShowEmpty : SavedCampaignsAction()
    object ShowError : SavedCampaignsAction()
}
