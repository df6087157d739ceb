package ru.evnovel.guestapp.ui.activity.places.weborder

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter

/**
 * Байндинг поля presenter для [WebOrderActivity].
 */
class `WebOrderActivity$$PresentersBinder` : j_2<WebOrderActivity>() {

    override fun getPresenterFields(): List<a_2<WebOrderActivity>> {
        // Capacity 1 because this activity has exactly one presenter field.
        val presenters: MutableList<a_2<WebOrderActivity>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    /**
     * "presenter" must match the field name in WebOrderActivity, which is why that field is
     * internal lateinit rather than private.
     */
    inner class presenterBinder : a_2<WebOrderActivity>("presenter", null, WebOrderPresenter::class.java) {
        override fun bind(target: WebOrderActivity, presenter: g_2<*>) {
            target.presenter = presenter as WebOrderPresenter
        }

        override fun providePresenter(target: WebOrderActivity): g_2<*> {
            // Creates the presenter from the activity's own intent extras via providePresenter.
            return target.providePresenter()
        }
    }
}
