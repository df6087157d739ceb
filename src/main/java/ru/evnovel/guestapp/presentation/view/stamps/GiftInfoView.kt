/*
 * Declares the calls a gift details screen receives to show gift text, image, dates, receiving
 * info and a places link, and to open the campaign places screen.
 */
package ru.evnovel.guestapp.presentation.view.stamps

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface GiftInfoView : RootView {

    fun setGiftInfo(
        organizationName: String,
        giftTitle: String,
        giftDescription: String
    )

    fun showGiftImage(imageUrl: String)

    fun setGiftDateInfo(textInfo: String, expiresSoon: Boolean)

    fun hideDate()

    /**
     * Callers relying on the defaults show the receiving block with no text; overriding
     * implementations inherit these defaults.
     */
    fun setGiftReceivingInfo(visible: Boolean = true, textInfo: String? = null)

    fun toggleShowPlacesViewVisibility(visible: Boolean)

    fun switchToCampaignPlacesScreen(campaignId: String, organizationInfo: OrganizationInfo)

    fun switchToCampaignPlacesScreen(giftId: Long, organizationInfo: OrganizationInfo)

}
