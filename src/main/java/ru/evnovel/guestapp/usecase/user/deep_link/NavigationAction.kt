/*
 * Defines the screen switches a deep-link action can request, as subclasses of the sealed
 * DeepLinkAction. Destinations that need no data are singleton objects. Destinations that need
 * data are classes holding the payload for the target screen, such as a place id, check parameters
 * or a marketing campaign. Because the hierarchy is sealed, a when expression over it can be
 * exhaustive without an else branch. Adding a subclass makes such expressions fail to compile
 * until they handle the new case.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.app.CompilationDeepLink
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.MapWithTagsDeeplink
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.app.UnAuthData
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import ru.evnovel.guestapp.model.place.PlaceId

/**
 * These subclasses are plain classes, not data classes, so two instances with equal payloads are
 * still unequal under equals and have no generated copy or toString.
 */
sealed class NavigationAction : DeepLinkAction() {

    /**
     * Both arguments default to null, so a bare login switch needs no data; the onboarding,
     * location and agreements actions below likewise take an optional externalAction.
     */
    class SwitchToLoginAction(val unAuthData: UnAuthData? = null, val externalAction: ExternalAction? = null) : NavigationAction()
    object SwitchToProfileScreenAction : NavigationAction()
    object SwitchToFeedScreenAction : NavigationAction()
    object SwitchToMainScreenAction : NavigationAction()
    object SwitchToMainPayScreenAction : NavigationAction()
    class SwitchToMainWithErrorScreenAction(val error: String) : NavigationAction()
    class SwitchToOnboardingScreenAction(val externalAction: ExternalAction? = null) : NavigationAction()
    class SwitchToAutoDetectLocationScreenAction(val externalAction: ExternalAction? = null) : NavigationAction()
    class SwitchToAcceptAgreementsScreenAction(val externalAction: ExternalAction? = null) : NavigationAction()

    /**
     * Only organizationInfo is required; tableNumber and activeVisit default to null.
     */
    class SwitchToCheckInScreenAction(
        val organizationInfo: OrganizationCheckInInfo,
        val tableNumber: TableNumber? = null,
        val activeVisit: ActiveVisit? = null
    ) : NavigationAction()

    class SwitchToCheckInScreenWithPlaceAction(val organizationInfo: OrganizationCheckInInfo) : NavigationAction()
    class SwitchToCampaignScreenAction(
            val marketingCampaign: MarketingCampaign,
            val organizationInfo: OrganizationInfo
    ) : NavigationAction()

    class SwitchToSplitOrderScreenAction(val params: SplitOrderParams) : NavigationAction()
    class SwitchToCheckScreenAction(val params: CheckParams) : NavigationAction()
    class SwitchToHistoryScreenAction(val bonusChangedPush: BonusChangedPush) : NavigationAction()
    class SwitchToPlaceScreenAction(val placeId: PlaceId) : NavigationAction()
    class SwitchToSendPosNfcTagScreenAction(val nfcTag: PosNfcTag) : NavigationAction()
    /**
     * Both ids are plain strings, so swapping them at a call site still compiles.
     */
    class SwitchToReferralCampaignActivityAction(val campaignId: String, val linkId: String) : NavigationAction()
    class SwitchToSplitInviteScreenAction(val splitDeepLink: SplitDeepLink) : NavigationAction()
    class SwitchToCompilationScreenAction(val deepLink: CompilationDeepLink) : NavigationAction()
    class SwitchToMapScreenWithTagsAction(val deepLink: MapWithTagsDeeplink) : NavigationAction()
    object SwitchToCampaignsFeedScreenAction : NavigationAction()
    object SwitchToAppDeprecatedScreenAction : NavigationAction()
}
