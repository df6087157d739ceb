package ru.evnovel.guestapp.ui.activity.auth

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2

import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter

/**
 * Биндер для внедрения зависимостей презентера.
 */
class `EnterPhoneActivity$$PresentersBinder` : j_2<EnterPhoneActivity>() {
    /**
     * Binds the field named "presenter"; it has no tag.
     */
    inner class presenterBinder : a_2<EnterPhoneActivity>(
        "presenter",
        null,
        EnterPhonePresenter::class.java
    ) {
        override fun bind(
            target: EnterPhoneActivity,
            presenter: g_2<*>
        ) {
            // The cast holds because providePresenter below creates an EnterPhonePresenter.
            target.presenter = presenter as EnterPhonePresenter
        }

        /**
         * The presenter is created through the activity, so it receives the same intent extras.
         */
        override fun providePresenter(delegate: EnterPhoneActivity): g_2<*> = delegate.provideAuthPresenter()
    }

    override fun getPresenterFields(): MutableList<a_2<EnterPhoneActivity>> = mutableListOf(presenterBinder())
}
