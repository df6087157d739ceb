package ru.evnovel.guestapp.ui.activity.promocode

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter

// Creates the screen's presenter and injects it into the activity's presenter field.
class EnterPromocodeActivityPresentersBinder : j_2<EnterPromocodeActivity>() {
    /**
     * Only one presenter field is bound on this activity.
     */
    override fun getPresenterFields(): MutableList<a_2<EnterPromocodeActivity>> {
        return mutableListOf(
                presenterBinder()
        )
    }

    /**
     * The string "presenter" names the activity field that bind assigns.
     */
    inner class presenterBinder : a_2<EnterPromocodeActivity>("presenter", null, EnterPromocodePresenter::class.java) {
        override fun bind(target: EnterPromocodeActivity, presenter: g_2<*>) {
            target.presenter = presenter as EnterPromocodePresenter
        }

        /**
         * The presenter is built by the activity itself, so it can use the intent extras.
         */
        override fun providePresenter(delegate: EnterPromocodeActivity): g_2<*> = delegate.providePresenter()
    }
}
