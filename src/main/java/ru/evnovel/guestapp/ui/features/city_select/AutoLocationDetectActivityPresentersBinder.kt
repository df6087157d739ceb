package ru.evnovel.guestapp.ui.features.city_select

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter

/**
 * Gives the presenter registry the one presenter field of the activity, named "presenter".
 */
class `AutoLocationDetectActivity$$PresentersBinder` : j_2<AutoLocationDetectActivity>() {

    override fun getPresenterFields(): MutableList<a_2<AutoLocationDetectActivity>> {
        // Sized to hold exactly one entry, the single presenter binder.
        val presenterBinders: MutableList<a_2<AutoLocationDetectActivity>> = ArrayList(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    inner class presenterBinder : a_2<AutoLocationDetectActivity>(
        "presenter",
        null,
        AutoLocationDetectPresenter::class.java
    ) {
        /**
         * Supplies the presenter the activity received through injection.
         */
        override fun providePresenter(activity: AutoLocationDetectActivity): g_2<*> = activity.providePresenter()


        override fun bind(activity: AutoLocationDetectActivity, presenter: g_2<*>) {
            // The cast fails if the registry hands over a presenter of another type.
            activity.presenter = presenter as AutoLocationDetectPresenter
        }

    }
}
