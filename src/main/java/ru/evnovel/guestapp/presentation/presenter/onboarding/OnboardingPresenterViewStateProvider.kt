/*
 * Supplies the Moxy view state for OnboardingPresenter; each getViewState call returns a new
 * OnboardingView$$State instance.
 */
package ru.evnovel.guestapp.presentation.presenter.onboarding

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.onboarding.`OnboardingView$$State`

class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingView$$State`()
}
