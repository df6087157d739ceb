package ru.evnovel.guestapp.ui.activity.onboarding

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter

/**
 * Tells the presenter framework about the single presenter field, named "presenter", on
 * OnboardingActivity.
 */
class `OnboardingActivity$$PresentersBinder` : j_2<OnboardingActivity>(){
    override fun getPresenterFields(): MutableList<a_2<OnboardingActivity>> {
        val fields = mutableListOf<a_2<OnboardingActivity>>()
        fields.add(presenterBinder())

        return fields
    }

    inner class presenterBinder :
        a_2<OnboardingActivity>("presenter", null, OnboardingPresenter::class.java) {
        /**
         * The cast fails with an exception if the framework supplies any other presenter type.
         */
        override fun bind(activity: OnboardingActivity, presenter: g_2<*>?) {
            activity.presenter = presenter as OnboardingPresenter
        }

        /**
         * Returns the injected instance, so the framework and the activity share one presenter.
         */
        override fun providePresenter(activity: OnboardingActivity): g_2<*> {
            return activity.providePresenter()
        }

    }
}
