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

/**
 * View of the wallet screen; the start methods open other screens from it.
 */
interface WalletView : RootView {

    fun showEmptyState()

    fun hideEmptyState()

    fun showCampaign(campaign: MarketingCampaign, organization: OrganizationInfo)

    fun hideLoading()

    /**
     * feedItems holds two lists: campaigns with their places and the feed items built from them.
     * partitionByRank splits the data by rank, showActions and showPaymentMethods toggle those
     * blocks, and utilsStub shows a stub instead of the utilities.
     */
    fun showUserInfo(
        userData: UserInfo,
        paymentCard: PaymentCard,
        feedItems: Pair<List<MarketingCampaignWithOrganizationSafe>, List<FeedCampaignAdapterItem>>,
        partitionByRank: Boolean,
        showActions: Boolean,
        showPaymentMethods: Boolean,
        utilsStub: Boolean
    )

    fun showRecyclerItems(items: List<InformationItem>)

    fun showTitle(title: String)

    /**
     * requestCode identifies the result when the opened screen returns.
     */
    fun openUri(uri: Uri, requestCode: Int)

    fun showSupportInfo(supportListData: SupportListData)

    /**
     * Shows the main and the other payment types as two separate groups.
     */
    fun showPaymentTypes(paymentTypeData: PaymentTypeData, otherPaymentTypeData: PaymentTypeData)

    fun showPaymentMethod(paymentMethodsData: PaymentMethodsData)

    fun showCampaigns(campaigns: List<MarketingCampaignWithOrganizationSafe>)

    fun showWallet()

    fun showItem(item: InformationItem.Detail)

    fun showItems(items: List<DisplayableItem>)

    /**
     * The intent may be null, so implementers must handle its absence.
     */
    fun handleIntent(intent: Intent?)

    /**
     * Start and stop payment progress come in pairs; a start without a stop leaves progress shown.
     */
    fun startPaymentProgress()

    fun stopPaymentProgress()

    fun startPayCardsList()

    fun startHistory()

    fun startSupport()

    /**
     * Loads the whole wallet again, not only one block.
     */
    fun reloadWallet()

    fun showError(message: String)

    fun startRanks()

    fun startOffers()

    fun startPayment()

    fun startGifts()

    fun startFeed()

    fun startMap()

    fun startUserInfo()

    fun startSettings()
}
