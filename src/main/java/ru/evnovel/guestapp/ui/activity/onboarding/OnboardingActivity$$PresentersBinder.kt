/*
 * Registers the onboarding activity's single presenter field with the MVP library. The list holds
 * one entry, named "presenter", marked LOCAL and with no tag. That entry asks the activity for its
 * presenter instance and then writes the presenter it is handed back into the activity's property.
 */
package ru.evnovel.guestapp.ui.activity.onboarding

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter

class `OnboardingActivity$$PresentersBinder` : PresenterBinder<OnboardingActivity>(){
    override fun getPresenterFields(): MutableList<PresenterField<OnboardingActivity>> {
        val fields = mutableListOf<PresenterField<OnboardingActivity>>()
        fields.add(presenterBinder())

        return fields
    }

    inner class presenterBinder :
        PresenterField<OnboardingActivity>("presenter", PresenterType.LOCAL, null, OnboardingPresenter::class.java) {
        override fun bind(activity: OnboardingActivity, presenter: MvpPresenter<*>?) {
            // The cast fails if the presenter handed in is null or of another type.
            activity.presenter = presenter as OnboardingPresenter
        }

        override fun providePresenter(activity: OnboardingActivity): MvpPresenter<*> {
            return activity.providePresenter()
        }

    }
}
