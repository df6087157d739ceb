/*
 * Presents the onboarding dish screens. On first attach it gives the view DishView items built
 * from an integer array resource and then counts screen advances. On skip or finish it logs an
 * analytics event, marks onboarding passed and routes on with the pending external action. Destroy
 * releases the onboarding DI component.
 */
package ru.evnovel.guestapp.presentation.presenter.onboarding

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.onboarding.DishView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry

import ru.evnovel.guestapp.di.scope.device.OnboardingScope
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.view.onboarding.OnboardingView
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.evnovel.meyramgroup.R

@OnboardingScope
class OnboardingPresenter(
    private val router: StartRouter,
    private val externalAction: ExternalAction?,
    private val useCase: OnboardingUseCase,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsTracker,
) : BasePresenter<OnboardingView>() {

    /**
     * Starts at 1 for the first screen and grows by one on each onNextScreen, so skipping after
     * two advances reports 3.
     */
    private var onBoardingScreenNumber = 1

    override fun onDestroy() {
        super.onDestroy()

        ComponentRegistry.instance.componentManager.clearOnboardingComponent()
    }

    override fun onFirstViewAttach() {
        viewState.showDishes(getDishes())
    }

    fun onNextScreen() {
        onBoardingScreenNumber++
    }

    fun onOnboardingSkipped() {
        analytics.trackEvent(Events.closeOnboardingClicked(onBoardingScreenNumber))

        completeOnboarding()
    }

    fun onOnboardingFinished() {
        analytics.trackEvent(Events.ONBOARDING_PASSED_CLICKED)

        completeOnboarding()
    }

    /**
     * Shared by skip and finish: the passed flag is set before navigating, and the external
     * action, even if null, goes to the router unchanged.
     */
    private fun completeOnboarding() {
        useCase.setOnboardingPassed()
        router.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
    }

    /**
     * Each integer in the array resource becomes one DishView; an empty array yields an empty
     * list.
     */
    private fun getDishes(): List<DishView> =
        resourceManager.getIntegerList(R.array.onboarding_dishes_res_ids)
            .map(::DishView)

}
