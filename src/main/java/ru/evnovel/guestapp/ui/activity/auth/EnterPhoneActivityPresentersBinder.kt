/*
 * Lets the MVP library fill EnterPhoneActivity.presenter: getPresenterFields returns a single
 * field entry whose providePresenter builds the presenter through the activity's
 * provideAuthPresenter, and whose bind casts it and assigns it to the activity.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter

/**
 * Биндер для внедрения зависимостей презентера.
 */
class `EnterPhoneActivity$$PresentersBinder` : PresenterBinder<EnterPhoneActivity>() {
    /**
     * Describes the field named "presenter" as a LOCAL presenter of type EnterPhonePresenter with
     * a null tag.
     */
    inner class presenterBinder : PresenterField<EnterPhoneActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        EnterPhonePresenter::class.java
    ) {
        override fun bind(
            target: EnterPhoneActivity,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as EnterPhonePresenter
        }

        override fun providePresenter(delegate: EnterPhoneActivity): MvpPresenter<*> = delegate.provideAuthPresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<EnterPhoneActivity>> = mutableListOf(presenterBinder())
}
