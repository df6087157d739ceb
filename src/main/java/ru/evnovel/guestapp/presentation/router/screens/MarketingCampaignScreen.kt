/*
 * Maps a marketing campaign and its organization to a Cicerone screen that opens the matching
 * activity. The public entry point first splits campaigns by runtime type into stamp campaigns and
 * all others. Each private helper then picks one of two screens on BuildConfig.X_BUILD, so four
 * activities are possible in total. The screen classes only keep their constructor values and
 * build the Intent when the navigator asks for it, so nothing is started at the time the screen is
 * created.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity
import com.redmadrobot.evnovel.ui.activity.stamps.StampsCampaignInfoCardActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.activity.stamps.StampsCampaignInfoActivity

object MarketingCampaignScreen {

    /**
     * The split is by runtime type, not by a field: a campaign that is a MarketingCampaignStamp
     * goes to the stamp helper, and any other MarketingCampaign goes to the general helper.
     */
    fun getMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        clickSource: String
    ): SupportAppScreen {
        // The is-check smart-casts marketingCampaign, which is what lets it be passed as the stamp
        // parameter below without an explicit cast.
        return if (marketingCampaign is MarketingCampaignStamp) {
            getStampMarketingCampaignScreen(
                stamp = marketingCampaign,
                info = organizationInfo,
                clickSource = clickSource
            )
        } else {
            getNotStampMarketingCampaignScreen(
                campaign = marketingCampaign,
                info = organizationInfo,
                clickSource = clickSource
            )
        }
    }

    private fun getStampMarketingCampaignScreen(
        stamp: MarketingCampaignStamp,
        info: OrganizationInfo,
        clickSource: String
    ): SupportAppScreen {
        // When X_BUILD is true the stamp info screen receives clickSource; otherwise the card
        // screen is used and clickSource is dropped.
        return when {
            BuildConfig.X_BUILD -> StampsCampaignInfoScreen(
                marketingCampaign = stamp,
                organizationInfo = info,
                clickSource = clickSource
            )
            else -> StampsCampaignInfoCardScreen(stamp, info)
        }
    }

    private fun getNotStampMarketingCampaignScreen(
        campaign: MarketingCampaign,
        info: OrganizationInfo,
        clickSource: String
    ): SupportAppScreen {
        // Same split as the stamp helper: the X_BUILD screen carries clickSource, and the other
        // screen ignores it.
        return when {
            BuildConfig.X_BUILD -> MarketingCampaignIntentScreen(campaign, info, clickSource)
            else -> CampaignInfoScreen(campaign, info)
        }
    }

    /**
     * Each private screen class does no checks of its own; it holds its arguments and builds a
     * fresh Intent on every getActivityIntent call.
     */
    private class StampsCampaignInfoCardScreen(
        val marketingCampaign: MarketingCampaignStamp,
        val organizationInfo: OrganizationInfo
    ) :
        SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            StampsCampaignInfoCardActivity.newIntent(context, marketingCampaign, organizationInfo)
    }

    private class StampsCampaignInfoScreen(
        val marketingCampaign: MarketingCampaignStamp,
        val organizationInfo: OrganizationInfo,
        val clickSource: String
    ) :
        SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            StampsCampaignInfoActivity.newIntent(context, marketingCampaign, organizationInfo, clickSource)
    }

    private class CampaignInfoScreen(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            CampaignInfoActivity.newIntent(context, marketingCampaign, organizationInfo)
    }

    private class MarketingCampaignIntentScreen(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo,
        val clickSource: String
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            MarketingCampaignActivity.newIntent(context, marketingCampaign, organizationInfo, clickSource)
    }
}
