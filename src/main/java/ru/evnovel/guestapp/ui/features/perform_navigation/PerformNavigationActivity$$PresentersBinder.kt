/*
 * Lets the MVP library find and fill the activity's presenter. The single local "presenter" field
 * gets its instance from the activity's providePresenter, and bind then writes that instance back
 * into the activity's field.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

class `PerformNavigationActivity$$PresentersBinder` : PresenterBinder<PerformNavigationActivity>() {

    override fun getPresenterFields() = listOf(presenterBinder())

    inner class presenterBinder :
        PresenterField<PerformNavigationActivity>("presenter", PresenterType.LOCAL, null, PerformNavigationPresenter::class.java) {

        override fun bind(target: PerformNavigationActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes any other presenter type.
            target.presenter = presenter as PerformNavigationPresenter
        }

        override fun providePresenter(target: PerformNavigationActivity) = target.providePresenter()
    }
}
