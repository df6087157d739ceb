/*
 * Moxy takes the single field entry, asks the activity's provideCheckInPresenter for a presenter
 * when none is stored for it, and writes the result into the presenter field through bind.
 */
package ru.evnovel.guestapp.ui.activity.order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import com.redmadrobot.plazius.presentation.orderupdating.OrderUpdatingPresenter

/**
 * Tells Moxy which field of OrderUpdatingActivity gets a presenter and how that presenter is made.
 */
class `OrderUpdatingActivity$$PresentersBinder` : PresenterBinder<OrderUpdatingActivity>() {
    override fun getPresenterFields(): List<PresenterField<OrderUpdatingActivity>> {
        val presenters = ArrayList<PresenterField<OrderUpdatingActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag is the string presenter and the type is LOCAL, so this presenter belongs to this
     * activity and is not shared with other views under a global key.
     */
    inner class presenterBinder : PresenterField<OrderUpdatingActivity>("presenter", PresenterType.LOCAL, null, OrderUpdatingPresenter::class.java) {
        override fun bind(target: OrderUpdatingActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderUpdatingPresenter
        }

        override fun providePresenter(target: OrderUpdatingActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.provideCheckInPresenter()
        }
    }
}
