/*
 * Builds the Intents, Fragments and dialog fragment for the app's screens, picking for each call
 * between two screen implementations based on the compile-time flag BuildConfig.X_BUILD. The
 * object holds no state: each method reads the flag and hands its arguments to the chosen screen's
 * factory method, and the caller then starts the Intent or shows the Fragment. The one exception
 * is the String-id overload of getPlaceActivityIntent, which wraps its id and calls the PlaceId
 * overload rather than reading the flag itself. Many methods return the same class on both
 * branches, so for them the flag changes nothing.
 */
package ru.evnovel.guestapp.presentation

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.app.UnAuthData
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.params.payment.PaymentResultParams
import com.redmadrobot.plazius.bonuses2.InformationItem.InformationType
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity
import com.redmadrobot.plazius.ui.activity.campaigns.OrganizationsWithSameCampaignsActivity
import com.redmadrobot.evnovel.ui.activity.history.HistoryListActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.evnovel.ui.activity.stamps.GiftInfoActivity
import com.redmadrobot.evnovel.ui.activity.stamps.StampsCampaignInfoCardActivity
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import com.redmadrobot.evnovel.ui.gpaytips.GooglePayTipsDialog as TipsConfirmationDialogFactory
import com.redmadrobot.plazius.ui.fragment.check.CheckFragment2
import com.redmadrobot.plazius.ui.fragment.checkin.CheckInChequeCodeFragment2
import com.redmadrobot.plazius.ui.fragment.checkin.CheckInRpkFragment2
import com.redmadrobot.evnovel.ui.fragment.checkin.CheckInTableFragment2

import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity
import ru.evnovel.guestapp.ui.activity.campaigns.ReferralActivity
import ru.evnovel.guestapp.ui.activity.history.OrderHistoryListActivity
import ru.evnovel.guestapp.ui.activity.information.InformationActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity
import ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity
import ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity
import ru.evnovel.guestapp.ui.activity.profile.edit.EditProfileActivity
import ru.evnovel.guestapp.ui.activity.profile.wallets.ProfileWalletsActivity
import ru.evnovel.guestapp.ui.activity.split_order.SplitInviteActivity
import ru.evnovel.guestapp.ui.activity.stamps.GiftActivity
import ru.evnovel.guestapp.ui.activity.stamps.StampsCampaignInfoActivity
import ru.evnovel.guestapp.ui.dialog.order.GooglePayTipsConfirmationDialogFragment
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInChequeCodeFragment
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInRpkFragment
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragment
import ru.evnovel.guestapp.ui.fragment.order.CheckFragment
import ru.evnovel.meyramgroup.R

// Chooses between the new screens (X build) and the legacy ones, depending on BuildConfig.X_BUILD.
object Router {

    /**
     * Both branches build the same EnterPhoneActivity intent, so the flag has no effect here. data
     * and action default to null and are forwarded unchanged.
     */
    fun getEnterPhoneScreenIntent(context: Context, data: UnAuthData? = null, action: ExternalAction? = null): Intent {
        return if (BuildConfig.X_BUILD) {
            EnterPhoneActivity.getIntent(context, data, action)
        } else {
            EnterPhoneActivity.getIntent(context, data, action)
        }
    }

    /**
     * Both branches return the same InformationActivity intent for the given information type.
     */
    fun getInformationScreenIntent(context: Context, informationTypeKey: InformationType): Intent {
        return if (BuildConfig.X_BUILD) {
            InformationActivity.getIntent(context, informationTypeKey)
        } else {
            InformationActivity.getIntent(context, informationTypeKey)
        }
    }

    /**
     * Both branches return the same MainActivity intent; nothing is added to it here.
     */
    fun getMainScreenIntent(context: Context): Intent {
        return if (BuildConfig.X_BUILD) {
            MainActivity.getIntent(context)
        } else {
            MainActivity.getIntent(context)
        }
    }

    /**
     * In the X build the tab is mapped to a menu resource id: PLACES and FEED both land on
     * R.id.tab_feed, PAY and PROFILE get their own tabs, and null or any other value falls back to
     * tab_feed. The legacy build uses the tab's own id instead and falls back to tab_feed only
     * when tab is null. For example, PLACES opens tab_feed in the X build but PLACES.id in the
     * legacy build.
     */
    fun getMainScreenClearTopIntent(context: Context, tab: MainTab? = null): Intent {
        return if (BuildConfig.X_BUILD) {
            val tabId = when (tab) {
                MainTab.PLACES -> R.id.tab_feed
                MainTab.PAY -> R.id.tab_pay
                MainTab.FEED -> R.id.tab_feed
                MainTab.PROFILE -> R.id.tab_profile
                else -> R.id.tab_feed
            }

            MainActivity.getIntentClearTop(context, tabId)
        } else {
            MainActivity.getIntentClearTop(context, tab?.id ?: R.id.tab_feed)
        }
    }

    /**
     * The message goes through unchanged on both branches to the same MainActivity factory.
     */
    fun getMainScreenIntentWithErrorMessage(context: Context, message: String): Intent {
        return if (BuildConfig.X_BUILD) {
            MainActivity.getIntentWithErrorMessage(context, message)
        } else {
            MainActivity.getIntentWithErrorMessage(context, message)
        }
    }

    fun getMarketingCampaignScreenIntent(
        context: Context,
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        clickSource: String
    ): Intent {
        // The choice has two steps. The campaign's runtime type picks stamp or generic screens,
        // then the flag picks new or legacy. The legacy factories take no clickSource, so that
        // argument is dropped in legacy builds.
        return if (marketingCampaign is MarketingCampaignStamp) {
            if (BuildConfig.X_BUILD) {
                StampsCampaignInfoActivity.newIntent(context, marketingCampaign, organizationInfo, clickSource)
            } else {
                StampsCampaignInfoCardActivity.newIntent(context, marketingCampaign, organizationInfo)
            }
        } else {
            if (BuildConfig.X_BUILD) {
                MarketingCampaignActivity.newIntent(context, marketingCampaign, organizationInfo, clickSource)
            } else {
                CampaignInfoActivity.newIntent(context, marketingCampaign, organizationInfo)
            }
        }
    }

    /**
     * The X build shows the campaign's places on the map/list screen, titled with the localized
     * marketing_campaign_places string, and ignores info. The legacy screen gets the campaign id
     * and the optional info as they are.
     */
    fun getMarketingCampaignPlacesIntent(context: Context, marketingCampaignId: String, info: OrganizationInfo? = null): Intent {
        return if (BuildConfig.X_BUILD) {
            val params = MapParams.CampaignPlacesParams(context.getString(R.string.marketing_campaign_places), marketingCampaignId)
            PlacesListMapActivity.getIntent(context, params)
        } else {
            OrganizationsWithSameCampaignsActivity.newIntent(context, marketingCampaignId, info)
        }
    }

    /**
     * A plain Gift uses GiftActivity's getIntentForGift in the X build and
     * GiftInfoActivity.newIntent in the legacy build.
     */
    fun getGiftInfoScreenIntent(context: Context, gift: Gift, organizationInfo: OrganizationInfo): Intent {
        return if (BuildConfig.X_BUILD) {
            GiftActivity.getIntentForGift(context, gift, organizationInfo)
        } else {
            GiftInfoActivity.newIntent(context, gift, organizationInfo)
        }
    }

    /**
     * Progress gifts need a separate factory in the X build. The legacy build calls the same
     * GiftInfoActivity.newIntent name as for a plain Gift.
     */
    fun getProgressGiftInfoScreenIntent(context: Context, gift: ProgressGift, organizationInfo: OrganizationInfo): Intent {
        return if (BuildConfig.X_BUILD) {
            GiftActivity.getIntentForGiftProgress(context, gift, organizationInfo)
        } else {
            GiftInfoActivity.newIntent(context, gift, organizationInfo)
        }
    }

    /**
     * Both branches build the same OrderUpdatingActivity intent from params.
     */
    fun getOrderUpdatingScreenIntent(context: Context, params: OrderUpdatingParams): Intent {
        return if (BuildConfig.X_BUILD) {
            OrderUpdatingActivity.getIntent(context, params)
        } else {
            OrderUpdatingActivity.getIntent(context, params)
        }
    }

    /**
     * Both branches build the same OrderWaitingActivity intent from params.
     */
    fun getOrderWaitingScreenIntent(context: Context, params: OrderWaitingParams): Intent {
        return if (BuildConfig.X_BUILD) {
            OrderWaitingActivity.getIntent(context, params)
        } else {
            OrderWaitingActivity.getIntent(context, params)
        }
    }

    /**
     * The optional bonus push is forwarded to whichever history screen is chosen. It defaults to
     * null when the screen is opened without one.
     */
    fun getHistoryListScreenIntent(context: Context, push: BonusChangedPush? = null): Intent {
        return if (BuildConfig.X_BUILD) {
            OrderHistoryListActivity.getIntent(context, push)
        } else {
            HistoryListActivity.newIntent(context, push)
        }
    }

    /**
     * The fragment comes back with its tag. The tag is the same string on both branches, so the
     * legacy CheckInTableFragment2 is also tagged "CheckInTableFragment".
     */
    fun getCheckInTableFragment(params: CheckInParams): Pair<Fragment, String> {
        return if (BuildConfig.X_BUILD) {
            Pair(CheckInTableFragment.newInstance(params), "CheckInTableFragment")
        } else {
            Pair(CheckInTableFragment2.newInstance(params), "CheckInTableFragment")
        }
    }

    /**
     * As with the table check-in, the tag stays "CheckInRpkFragment" even when the legacy
     * CheckInRpkFragment2 is built.
     */
    fun getCheckInRpkFragment(params: CheckInRpkParams): Pair<Fragment, String> {
        return if (BuildConfig.X_BUILD) {
            Pair(CheckInRpkFragment.newInstance(params), "CheckInRpkFragment")
        } else {
            Pair(CheckInRpkFragment2.newInstance(params), "CheckInRpkFragment")
        }
    }

    /**
     * The tag stays "CheckInChequeCodeFragment" on both branches, whichever class is created.
     */
    fun getCheckInChequeCodeFragment(params: CheckInChequeCodeParams): Pair<Fragment, String> {
        return if (BuildConfig.X_BUILD) {
            Pair(CheckInChequeCodeFragment.newInstance(params), "CheckInChequeCodeFragment")
        } else {
            Pair(CheckInChequeCodeFragment2.newInstance(params), "CheckInChequeCodeFragment")
        }
    }

    /**
     * Both branches return the same EditProfileActivity intent.
     */
    fun getProfileEditIntent(context: Context): Intent {
        return if (BuildConfig.X_BUILD) {
            EditProfileActivity.getIntent(context)
        } else {
            EditProfileActivity.getIntent(context)
        }
    }

    /**
     * Both branches return the same ProfileWalletsActivity intent.
     */
    fun getProfileWalletsIntent(context: Context): Intent {
        return if (BuildConfig.X_BUILD) {
            ProfileWalletsActivity.getIntent(context)
        } else {
            ProfileWalletsActivity.getIntent(context)
        }
    }

    /**
     * Unlike the check-in factories, this one returns only the Fragment, with no tag; the caller
     * must supply any tag it needs.
     */
    fun getCheckFragment(params: CheckParams): Fragment {
        return if (BuildConfig.X_BUILD) {
            CheckFragment.newInstance(params)
        } else {
            CheckFragment2.newInstance(params)
        }
    }

    /**
     * Both results are typed as DisposableFragment. The legacy branch uses GooglePayTipsDialog
     * through its import alias TipsConfirmationDialogFactory. sumToPay is a ready-made string
     * passed along without parsing.
     */
    fun getGooglePayTipsConfirmationDialogFragment(sumToPay: String): DisposableFragment {
        return if (BuildConfig.X_BUILD) {
            GooglePayTipsConfirmationDialogFragment.newInstance(sumToPay)
        } else {
            TipsConfirmationDialogFactory.newInstance(sumToPay)
        }
    }

    /**
     * Both branches return the same PaymentResultActivity intent for the given params.
     */
    fun getPaymentResultIntent(context: Context, params: PaymentResultParams): Intent {
        return if (BuildConfig.X_BUILD) {
            PaymentResultActivity.getIntent(context, params)
        } else {
            PaymentResultActivity.getIntent(context, params)
        }
    }

    /**
     * Both branches return the same SplitInviteActivity intent for the parsed split deep link.
     */
    fun getSplitInviteIntent(context: Context, splitDeepLink: SplitDeepLink): Intent {
        return if (BuildConfig.X_BUILD) {
            SplitInviteActivity.getIntent(context, splitDeepLink)
        } else {
            SplitInviteActivity.getIntent(context, splitDeepLink)
        }
    }

    /**
     * The PlaceId variant only matters in the legacy build. In the X build both variants go to
     * PlaceActivity with their id, clickSource and partnerOrganizationId.
     */
    fun getPlaceActivityIntent(
        context: Context,
        placeId: PlaceId,
        clickSource: String,
        partnerOrganizationId: String?
    ): Intent {
        return if (BuildConfig.X_BUILD) {
            // This when is used as a value with no else branch, so a new PlaceId subtype will not
            // compile until it is handled here and in the legacy branch below.
            when (placeId) {
                is PlaceId.Afisha -> PlaceActivity.getIntent(context, placeId.id, clickSource, partnerOrganizationId)
                is PlaceId.Evnovel -> PlaceActivity.getIntent(context, placeId.id, clickSource, partnerOrganizationId)
            }
        } else {
            // The legacy screen only takes Evnovel ids, so an Afisha place falls back to an empty
            // id rather than its own.
            val id = when (placeId) {
                is PlaceId.Afisha -> ""
                is PlaceId.Evnovel -> placeId.id
            }
            // The legacy screen gets only the id; clickSource and partnerOrganizationId are
            // dropped in legacy builds.
            OrganizationInfoActivity.newIntent(context, id)
        }
    }

    /**
     * This overload is chosen when the id is a String. Because it re-enters the PlaceId version,
     * the flag check lives in one place.
     */
    fun getPlaceActivityIntent(
        context: Context,
        placeId: String,
        clickSource: String,
        partnerOrganizationId: String?
    ): Intent {
        // A plain String id is always taken to be a Evnovel id, so this overload never yields an
        // Afisha place.
        return getPlaceActivityIntent(context, PlaceId.Evnovel(placeId), clickSource, partnerOrganizationId)
    }

    /**
     * Both branches return the same ReferralActivity intent, built from the campaign id and link
     * id.
     */
    fun getReferralActivityIntent(context: Context, campaignId: String, linkId: String): Intent {
        return if (BuildConfig.X_BUILD) {
            ReferralActivity.getIntent(context, campaignId, linkId)
        } else {
            ReferralActivity.getIntent(context, campaignId, linkId)
        }
    }
}
