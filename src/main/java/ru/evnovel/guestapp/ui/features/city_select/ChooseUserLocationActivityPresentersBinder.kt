package ru.evnovel.guestapp.ui.features.city_select

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter

/**
 * Gives the presenter registry the one presenter field of the activity, named "presenter".
 */
class `ChooseUserLocationActivity$$PresentersBinder` : j_2<ChooseUserLocationActivity>() {

    override fun getPresenterFields(): MutableList<a_2<ChooseUserLocationActivity>> {
        // Sized to hold exactly one entry, the single presenter binder.
        val presenterBinders: MutableList<a_2<ChooseUserLocationActivity>> = ArrayList(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    inner class presenterBinder : a_2<ChooseUserLocationActivity>(
        "presenter",
        null,
        ChooseUserLocationPresenter::class.java
    ) {
        /**
         * Supplies the presenter the activity received through injection.
         */
        override fun providePresenter(activity: ChooseUserLocationActivity): g_2<*> = activity.providePresenter()


        override fun bind(activity: ChooseUserLocationActivity, presenter: g_2<*>) {
            // The cast fails if the registry hands over a presenter of another type.
            activity.presenter = presenter as ChooseUserLocationPresenter
        }

    }
}
