/*
 * Declares what a presenter can call on the wallet screen. It covers filling the screen with user,
 * card and feed data, and showing campaigns, actions, payment and support options. The open* calls
 * move to other screens. Every member returns Unit, so the view passes nothing back through these
 * calls, and the interface sets no call order.
 */
package com.redmadrobot.plazius.mvp.view

import android.content.Intent
import android.net.Uri
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.plazius.presentation.views.RootView

interface WalletView : RootView {

    fun openPromo()

    fun clearWallet()

    fun showWalletCampaign(campaign: MarketingCampaign, organization: OrganizationInfo)

    fun hideWalletLoading()

    /**
     * Takes the whole wallet state in one call. paymentCard is nullable, so a wallet without a
     * card must be handled. feedItems carries campaigns and their feed adapter items as one Pair,
     * and four Boolean flags come with them.
     */
    fun showWalletData(
        userData: UserInfo,
        paymentCard: PaymentCard?,
        feedItems: Pair<List<MarketingCampaignWithOrganizationSafe>, List<FeedCampaignAdapterItem>>,
        partitionByRank: Boolean,
        showActions: Boolean,
        showPaymentMethods: Boolean,
        utilsStub: Boolean
    )

    fun showWalletActions(items: List<InformationItem>)

    fun showWalletTitle(title: String)

    /**
     * The URI comes with a request code, as Android uses to match an activity result when it
     * returns.
     */
    fun openUri(uri: Uri, requestCode: Int)

    fun showSupportList(supportListData: SupportListData)

    /**
     * Takes two PaymentTypeData values in one call, so both sets are given to the view together.
     */
    fun showPaymentTypes(paymentTypeData: PaymentTypeData, otherPaymentTypeData: PaymentTypeData)

    fun showPaymentMethods(paymentMethodsData: PaymentMethodsData)

    fun showWalletCampaigns(campaigns: List<MarketingCampaignWithOrganizationSafe>)

    fun openBonus()

    fun showWalletItem(item: InformationItem.InformationType)

    fun showWalletItems(items: List<DisplayableItem>)

    /**
     * Hands the intent of the chosen support channel to the view to start.
     */
    fun handleWalletIntent(intent: Intent)

    fun startPayment()

    fun stopPayment()

    fun openCards()

    fun openHistory()

    fun openSupport()

    fun resetWallet()

    fun showWalletMessage(message: String)

    fun openRanks()

    fun openOffers()

    fun openPayments()

    fun openGifts()

    fun openFeed()

    fun openMap()

    fun openProfile()

    fun openSettings()
}
