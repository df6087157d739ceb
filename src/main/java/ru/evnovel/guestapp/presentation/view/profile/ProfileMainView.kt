/*
 * Declares what the profile screen must support: showing the user's data and wallets, toggling
 * sections, and opening related screens, dialogs and the support chat. ProfileMainView$$State
 * implements it by recording each call as a command and forwarding it to attached views, so every
 * method added here needs a matching override and command class there.
 */
package ru.evnovel.guestapp.presentation.view.profile

import android.content.Intent

import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.views.RootView

import ru.evnovel.guestapp.presentation.presenter.profile.SavedCampaignsAction

interface ProfileMainView : RootView {

    /**
     * card is nullable, so an implementation must also render the profile when no payment card is
     * given.
     */
    fun showContent(userInfo: UserInfo, card: PaymentCard?)

    /**
     * The two flags are independent, so any of the four true/false combinations can arrive.
     */
    fun applyConfig(shouldShowCardView: Boolean, shouldShowReservation: Boolean)

    fun showStub(error: String)

    fun showFeedbackScreen()

    fun showSupportChooserScreen(supportListData: SupportListData)

    fun showPaymentVariantsScreen()

    fun showHistoryScreen()

    fun showReservationsScreen()

    fun showSelectCityScreen()

    fun showQuestionsScreen()

    fun showAboutScreen()

    fun showQuitAskDialog()

    fun showEditProfileScreen()

    fun showWalletsPagerZero()

    fun showWalletsLoading()

    fun showWallets(items: List<DisplayableItem>)

    fun updateCampaignsViews(action: SavedCampaignsAction)

    fun openWalletsScreen()

    fun openPlaceScreen(guid: String)

    fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo)

    fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData)

    /**
     * The first argument is the old payment type and the second the new one, and neither may be
     * null.
     */
    fun showChangeCardConfirmationDialog(oldPaymentTypeData: PaymentTypeData,
                                         newPaymentTypeData: PaymentTypeData)

    fun switchToBindCardScreen()

    fun showError(message: String)

    fun logout()

    fun openCheckInByCodeScreen()

    /**
     * cityName here and versionName below may be null, so the view has to handle a missing value.
     */
    fun showCurrentCity(cityName: String?)
    fun showVersionName(versionName: String?)
    /**
     * The view receives a prepared Intent rather than the details needed to build one.
     */
    fun openSupportChat(intent: Intent)
}
