package ru.evnovel.guestapp.ui.activity.active_search

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter

/**
 * Lets the presenter registry create the presenter through provideActiveSearchPresenter and assign
 * it to the activity's presenter field.
 */
class `ActiveSearchActivity$$PresentersBinder` : j_2<ActiveSearchActivity>() {

    override fun getPresenterFields(): MutableList<a_2<ActiveSearchActivity>> =
        mutableListOf(
            presenterBinder()
        )

    inner class presenterBinder : a_2<ActiveSearchActivity>(
        "presenter",
        null,
        ActiveSearchPresenter::class.java
    ) {
        // The cast holds because the binder declares ActiveSearchPresenter as the presenter class.
        override fun bind(target: ActiveSearchActivity, presenter: g_2<*>) {
            target.presenter = presenter as ActiveSearchPresenter
        }

        override fun providePresenter(delegateClass: ActiveSearchActivity): g_2<*> =
            delegateClass.provideActiveSearchPresenter()
    }

}
