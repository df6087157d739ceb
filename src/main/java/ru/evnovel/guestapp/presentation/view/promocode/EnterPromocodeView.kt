/*
 * Declares the promocode entry screen's commands: a loader toggle, place info, an error snack, two
 * navigation targets and leaving with optional activated campaigns.
 */
package ru.evnovel.guestapp.presentation.view.promocode

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface EnterPromocodeView : RootView {

    fun toggleLoadingState(isLoadingState: Boolean)

    fun setContentInfo(placeInfo: PromocodeCampaignPlaceInfo)

    fun showErrorSnack(errorMessage: String)

    fun switchToPromocodeErrorStubScreen(promocode: String, errorMessage: String)

    fun switchToPromocodeCampaignsScreen(promocode: String, campaigns: List<PromocodeCampaign>)

    /**
     * The default null lets callers leave without passing activated campaigns, and it is inherited
     * by overrides, which cannot redeclare it.
     */
    fun leaveScreen(activatedCampaigns: List<String>? = null)

}
