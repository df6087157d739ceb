package ru.evnovel.guestapp.ui.features.abonement

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2

/**
 * Registers the presenter field so the framework can create the presenter through providePresenter
 * and assign it back to the activity.
 */
class `AbonementActivity$$PresentersBinder` : j_2<AbonementActivity>() {
    override fun getPresenterFields(): List<a_2<AbonementActivity>> =
        ArrayList<a_2<AbonementActivity>>(1).apply { add(presenterBinder()) }

    inner class presenterBinder : a_2<AbonementActivity>(
        "presenter",
        null,
        AbonementPresenter::class.java
    ) {
        override fun bind(target: AbonementActivity, presenter: g_2<*>) {
            // This cast succeeds only because the field is declared with
            // AbonementPresenter::class.java.
            target.presenter = presenter as AbonementPresenter
        }

        override fun providePresenter(target: AbonementActivity): g_2<*> =
            target.providePresenter()
    }
}
