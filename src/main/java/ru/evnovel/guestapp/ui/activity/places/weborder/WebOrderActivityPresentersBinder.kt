/*
 * Describes the activity's single presenter field to the Moxy MVP library, which calls
 * providePresenter to have the activity build a WebOrderPresenter and then bind to store it in the
 * activity's presenter field.
 */
package ru.evnovel.guestapp.ui.activity.places.weborder

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter

/**
 * Байндинг поля presenter для [WebOrderActivity].
 */
class `WebOrderActivity$$PresentersBinder` : PresenterBinder<WebOrderActivity>() {

    override fun getPresenterFields(): List<PresenterField<WebOrderActivity>> {
        val presenters: MutableList<PresenterField<WebOrderActivity>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    /**
     * The field name, LOCAL type, null tag and presenter class passed here are what the library
     * uses to decide how this presenter is created and kept.
     */
    inner class presenterBinder : PresenterField<WebOrderActivity>("presenter", PresenterType.LOCAL, null, WebOrderPresenter::class.java) {
        override fun bind(target: WebOrderActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns a WebOrderPresenter.
            target.presenter = presenter as WebOrderPresenter
        }

        override fun providePresenter(target: WebOrderActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
