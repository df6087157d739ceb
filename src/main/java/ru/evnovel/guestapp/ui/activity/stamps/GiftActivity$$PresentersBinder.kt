/*
 * Registers GiftActivity's single presenter field with Moxy. The PresenterField below names the
 * field, its LOCAL type and the GiftInfoPresenter class. Its providePresenter leaves creation to
 * the activity, and bind writes the result back into the activity's presenter property.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter

/**
 * Tells Moxy which field of GiftActivity gets a presenter and how that presenter is made.
 */
class `GiftActivity$$PresentersBinder` : PresenterBinder<GiftActivity>() {
    override fun getPresenterFields(): List<PresenterField<GiftActivity>> {
        // Capacity 1, since the activity has exactly one presenter field.
        val presenters = ArrayList<PresenterField<GiftActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<GiftActivity>("presenter", PresenterType.LOCAL, null, GiftInfoPresenter::class.java) {
        override fun bind(target: GiftActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GiftInfoPresenter
        }

        override fun providePresenter(target: GiftActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.providePresenter()
        }
    }
}
