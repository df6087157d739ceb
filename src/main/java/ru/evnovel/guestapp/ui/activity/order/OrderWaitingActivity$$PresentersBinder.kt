/*
 * Describes the single presenter field of the waiting activity to the presenter library. The
 * library creates the presenter through the activity's provider method and then assigns it back
 * into the activity's field through bind.
 */
package ru.evnovel.guestapp.ui.activity.order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.presentation.orderupdating.OrderWaitingPresenter

class `OrderWaitingActivity$$PresentersBinder` : PresenterBinder<OrderWaitingActivity>() {

    override fun getPresenterFields(): List<PresenterField<OrderWaitingActivity>> {
        // A capacity of one matches the single field added below.
        val presenters = ArrayList<PresenterField<OrderWaitingActivity>>(1)

        presenters.add(orderWaitingPresenterBinder())

        return presenters
    }

    /**
     * Identifies the field by the tag "orderWaitingPresenter", with local type and no presenter
     * id. The class object tells the library which presenter type this field holds.
     */
    inner class orderWaitingPresenterBinder() : PresenterField<OrderWaitingActivity>(
        "orderWaitingPresenter",
        PresenterType.LOCAL,
        null,
        OrderWaitingPresenter::class.java
    ) {
        override fun bind(activity: OrderWaitingActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast relies on providePresenter below returning an
            // OrderWaitingPresenter.
            activity.orderWaitingPresenter = presenter as OrderWaitingPresenter
        }

        override fun providePresenter(activity: OrderWaitingActivity): MvpPresenter<*> = activity.provideOrderWaitingPresenter()

    }
}
