package ru.evnovel.guestapp.ui.features.perform_navigation

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2

/**
 * Binds the single presenter field of the activity, taking its instance from providePresenter.
 */
class `PerformNavigationActivity$$PresentersBinder` : j_2<PerformNavigationActivity>() {

    override fun getPresenterFields() = listOf(presenterBinder())

    inner class presenterBinder :
        a_2<PerformNavigationActivity>("presenter", null, PerformNavigationPresenter::class.java) {

        override fun bind(target: PerformNavigationActivity, presenter: g_2<*>) {
            // The cast throws if a different presenter type is supplied.
            target.presenter = presenter as PerformNavigationPresenter
        }

        override fun providePresenter(target: PerformNavigationActivity) = target.providePresenter()
    }
}
