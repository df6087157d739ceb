/*
 * Converts each deep-link NavigationAction into one Cicerone command on the injected router.
 * Login, onboarding, location detection, agreements and app-deprecated use replaceScreen, which
 * keeps the rest of the stack. Split invite also uses replaceScreen. Every other action resets the
 * stack with newRootScreen or newRootChain, mostly as the main screen with the target on top, so
 * back leads to main. Each branch except those five replace-only ones navigates first and then
 * calls finishComponent, which clears the deep-link component in the component registry.
 */
package ru.evnovel.guestapp.presentation.router.deep_link

import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import ru.terrakok.cicerone.Router
import ru.evnovel.guestapp.presentation.router.screens.AcceptAgreementsScreen
import ru.evnovel.guestapp.presentation.router.screens.AppDeprecatedScreen
import ru.evnovel.guestapp.presentation.router.screens.CheckInScreen
import ru.evnovel.guestapp.presentation.router.screens.CheckScreen
import ru.evnovel.guestapp.presentation.router.screens.CompilationScreen
import ru.evnovel.guestapp.presentation.router.screens.HistoryScreen
import ru.evnovel.guestapp.presentation.router.screens.LocationScreen
import ru.evnovel.guestapp.presentation.router.screens.LoginScreen
import ru.evnovel.guestapp.presentation.router.screens.MainScreen
import ru.evnovel.guestapp.presentation.router.screens.MarketingCampaignScreen
import ru.evnovel.guestapp.presentation.router.screens.OnboardingScreen
import ru.evnovel.guestapp.presentation.router.screens.PaymentScreen
import ru.evnovel.guestapp.presentation.router.screens.PlaceScreen
import ru.evnovel.guestapp.presentation.router.screens.ReferralScreen
import ru.evnovel.guestapp.presentation.router.screens.SendPosNfcTagScreen
import ru.evnovel.guestapp.presentation.router.screens.SplitInviteScreen
import ru.evnovel.guestapp.presentation.router.screens.SplitOrderScreen
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction

class DeepLinkRouterImpl(private val router: Router) : DeepLinkRouter {

    /**
     * This is an exhaustive when used as an expression, so adding a NavigationAction subtype
     * breaks compilation until it gets a branch. Branches without finishComponent leave the
     * deep-link component registered.
     */
    override fun navigate(action: NavigationAction) = when (action) {
        is NavigationAction.SwitchToLoginAction -> navigateToLogin(action)
        is NavigationAction.SwitchToOnboardingScreenAction -> navigateToOnboarding(action)
        is NavigationAction.SwitchToAutoDetectLocationScreenAction -> navigateToAutoDetectLocation(action)
        is NavigationAction.SwitchToAcceptAgreementsScreenAction -> navigateToAcceptAgreements(action)
        is NavigationAction.SwitchToMainScreenAction -> {
            // Navigate first, then release the deep-link component. Every finishing branch below
            // keeps this order.
            navigateToMainScreen()
            finishComponent()
        }
        is NavigationAction.SwitchToProfileScreenAction -> {
            navigateToProfile()
            finishComponent()
        }
        is NavigationAction.SwitchToFeedScreenAction -> {
            navigateToFeed()
            finishComponent()
        }
        is NavigationAction.SwitchToMainPayScreenAction -> {
            navigateToMainPay()
            finishComponent()
        }
        is NavigationAction.SwitchToMainWithErrorScreenAction -> {
            navigateToMainWithError(action)
            finishComponent()
        }
        is NavigationAction.SwitchToCheckInScreenAction -> {
            navigateToCheckIn(action)
            finishComponent()
        }
        is NavigationAction.SwitchToCheckInScreenWithPlaceAction -> {
            navigateToCheckInScreenWithPlace(action)
            finishComponent()
        }
        is NavigationAction.SwitchToCampaignScreenAction -> {
            navigateToMarketingCampaign(action)
            finishComponent()
        }
        is NavigationAction.SwitchToSplitOrderScreenAction -> {
            navigateToSplitOrder(action)
            finishComponent()
        }
        is NavigationAction.SwitchToCheckScreenAction -> {
            navigateToCheck(action)
            finishComponent()
        }
        is NavigationAction.SwitchToHistoryScreenAction -> {
            navigateToHistory(action)
            finishComponent()
        }
        is NavigationAction.SwitchToPlaceScreenAction -> {
            navigateToPlace(action)
            finishComponent()
        }
        is NavigationAction.SwitchToSendPosNfcTagScreenAction -> {
            navigateToSendPosNfcTag(action)
            finishComponent()
        }
        is NavigationAction.SwitchToReferralCampaignActivityAction -> {
            navigateToReferral(action)
            finishComponent()
        }
        is NavigationAction.SwitchToSplitInviteScreenAction -> {
            navigateToSplitInvite(action)
            finishComponent()
        }
        is NavigationAction.SwitchToCompilationScreenAction -> {
            navigateToCompilation(action)
            finishComponent()
        }
        is NavigationAction.SwitchToMapScreenWithTagsAction -> {
            navigateToMapScreenWithTags(action)
            finishComponent()
        }
        is NavigationAction.SwitchToCampaignsFeedScreenAction -> {
            navigateToCampaignsFeedScreen()
            finishComponent()
        }
        is NavigationAction.SwitchToAppDeprecatedScreenAction -> {
            // There is no finishComponent call here, so the deep-link component stays registered
            // after the deprecated screen is shown.
            navigateToAppDeprecatedScreen()
        }
    }

    private fun navigateToLogin(action: NavigationAction.SwitchToLoginAction) {
        // replaceScreen swaps the current screen without adding a back entry. The next three
        // methods do the same.
        router.replaceScreen(LoginScreen.getLoginScreen(action.unAuthData, action.externalAction))
    }

    private fun navigateToOnboarding(action: NavigationAction.SwitchToOnboardingScreenAction) {
        router.replaceScreen(OnboardingScreen.getOnboardingScreen(action.externalAction))
    }

    private fun navigateToAutoDetectLocation(action: NavigationAction.SwitchToAutoDetectLocationScreenAction) {
        router.replaceScreen(LocationScreen.getAutoLocationDetectScreen(action.externalAction))
    }

    private fun navigateToAcceptAgreements(action: NavigationAction.SwitchToAcceptAgreementsScreenAction) {
        router.replaceScreen(AcceptAgreementsScreen.getAcceptAgreementsScreen(action.externalAction))
    }

    private fun navigateToMainScreen() {
        // newRootScreen drops the whole back stack, so the main screen becomes the only entry and
        // the screen that handled the deep link is gone.
        router.newRootScreen(MainScreen.getMainScreen())
    }

    private fun navigateToProfile() {
        // Profile and feed reset the stack in the same way, each to its own main-screen variant.
        router.newRootScreen(MainScreen.getProfileScreen())
    }

    private fun navigateToFeed() {
        router.newRootScreen(MainScreen.getFeedScreen())
    }

    private fun navigateToMainPay() {
        // When BuildConfig.X_BUILD is true, the stack becomes [pay, check-in by code] and back
        // from check-in returns to pay. When it is false, the stack is just [pay].
        if (BuildConfig.X_BUILD) {
            router.newRootChain(
                MainScreen.getPayScreen(),
                PaymentScreen.getCheckInByCodeScreen()
            )
        } else {
            router.newRootScreen(MainScreen.getPayScreen())
        }
    }

    private fun navigateToMainWithError(action: NavigationAction.SwitchToMainWithErrorScreenAction) {
        // The action's error is passed into the main screen, and the stack is reset to that single
        // screen.
        router.newRootScreen(MainScreen.getMainWithErrorScreen(action.error))
    }

    private fun navigateToCheckIn(action: NavigationAction.SwitchToCheckInScreenAction) {
        // The check-in screen alone becomes the root, so back does not lead to main, unlike the
        // with-place variant below. The table number and active visit come from the action. The
        // literal true is the same first argument that navigateToCheckInScreenWithPlace passes.
        router.newRootScreen(
            CheckInScreen.getCheckInIntent(
                true,
                action.organizationInfo,
                action.tableNumber,
                action.activeVisit
            )
        )
    }

    private fun navigateToCheckInScreenWithPlace(action: NavigationAction.SwitchToCheckInScreenWithPlaceAction) {
        // Builds a three-deep stack of main, place and check-in. Back from check-in shows the
        // place for organizationInfo.id, then main. No table number or active visit is passed
        // here, and the place builder gets an explicit null third argument.
        router.newRootChain(
            MainScreen.getMainScreen(),
            PlaceScreen.getPlaceScreen(action.organizationInfo.id, Events.PlaceScreenSource.OTHER.value, null),
            CheckInScreen.getCheckInIntent(true, action.organizationInfo)
        )
    }

    private fun navigateToHistory(action: NavigationAction.SwitchToHistoryScreenAction) {
        // The stack becomes [main, history], so back from history lands on main. The check,
        // campaign, split order, place, NFC tag, referral and compilation methods build the same
        // main-plus-target shape.
        router.newRootChain(
            MainScreen.getMainScreen(),
            HistoryScreen.getHistoryScreen(action.bonusChangedPush)
        )
    }

    private fun navigateToCheck(action: NavigationAction.SwitchToCheckScreenAction) {
        router.newRootChain(
            MainScreen.getMainScreen(),
            CheckScreen.getCheckScreen(action.params)
        )
    }

    private fun navigateToMarketingCampaign(action: NavigationAction.SwitchToCampaignScreenAction) {
        // The screen source is always reported as Events.CampaignScreenSource.OTHER for this
        // route.
        router.newRootChain(
            MainScreen.getMainScreen(),
            MarketingCampaignScreen.getMarketingCampaignScreen(
                action.marketingCampaign,
                action.organizationInfo,
                Events.CampaignScreenSource.OTHER.value
            )
        )
    }

    private fun navigateToSplitOrder(action: NavigationAction.SwitchToSplitOrderScreenAction) {
        router.newRootChain(
            MainScreen.getMainScreen(),
            SplitOrderScreen.getSplitOrderScreen(action.params)
        )
    }

    private fun navigateToPlace(action: NavigationAction.SwitchToPlaceScreenAction) {
        // The place is opened with PlaceScreenSource.OTHER through the two-argument builder,
        // unlike the three-argument call in navigateToCheckInScreenWithPlace.
        router.newRootChain(
            MainScreen.getMainScreen(),
            PlaceScreen.getPlaceScreen(action.placeId, Events.PlaceScreenSource.OTHER.value)
        )
    }

    private fun navigateToSendPosNfcTag(action: NavigationAction.SwitchToSendPosNfcTagScreenAction) {
        router.newRootChain(
            MainScreen.getMainScreen(),
            SendPosNfcTagScreen.getSendPosNfcTagScreen(action.nfcTag)
        )
    }

    private fun navigateToReferral(action: NavigationAction.SwitchToReferralCampaignActivityAction) {
        router.newRootChain(
            MainScreen.getMainScreen(),
            ReferralScreen.getReferralScreen(action.campaignId, action.linkId)
        )
    }

    private fun navigateToSplitInvite(action: NavigationAction.SwitchToSplitInviteScreenAction) {
        // This replaces only the current screen instead of rebuilding from main, yet its branch
        // still calls finishComponent afterwards.
        router.replaceScreen(SplitInviteScreen.getSplitInviteScreen(action.splitDeepLink))
    }

    private fun navigateToCompilation(action: NavigationAction.SwitchToCompilationScreenAction) {
        // Only compilationId is taken from the deep link.
        router.newRootChain(
            MainScreen.getMainScreen(),
            CompilationScreen.getCompilationScreen(action.deepLink.compilationId)
        )
    }

    private fun navigateToMapScreenWithTags(action: NavigationAction.SwitchToMapScreenWithTagsAction) {
        // This chain holds a single screen, so the search screen becomes the sole root with no
        // main screen beneath it. The deep link's tags are packed into its argument bundle through
        // SearchFragment.
        router.newRootChain(
            MainScreen.getSearchScreen(
                SearchFragment.produceSearchParamsBundle(
                    SearchParamsData.TagId(action.deepLink.tags, true)
                )
            )
        )
    }

    private fun navigateToCampaignsFeedScreen() {
        // The chain has one entry, so the campaigns feed screen is the only screen left on the
        // stack.
        router.newRootChain(MainScreen.getCampaignsFeedScreen())
    }

    private fun navigateToAppDeprecatedScreen() {
        // This replaces the current screen and, unlike the reset routes, keeps whatever lies
        // beneath it.
        router.replaceScreen(AppDeprecatedScreen.getAppDeprecatedScreen())
    }

    private fun finishComponent() {
        // Tells the global component manager to drop the deep-link component. The branches call it
        // only after their navigation command has been issued.
        ComponentRegistry.instance.componentManager.clearDeepLinkComponent()
    }
}
