/*
 * Tells the MVP library which presenter fields CheckFragment holds, how to create each one and how
 * to hand it back to the fragment.
 */
package ru.evnovel.guestapp.ui.fragment.order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.presentation.payment.CheckPresenter

class `CheckFragment$$PresentersBinder` : PresenterBinder<CheckFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CheckFragment>> {
        val presenters: MutableList<PresenterField<CheckFragment>> = java.util.ArrayList(1)
        presenters.add(localOrderPresenterBinder())
        return presenters
    }

    /**
     * One LOCAL-typed field: the presenter is built by the fragment's own createPresenter and
     * stored in localOrderPresenter.
     */
    inner class localOrderPresenterBinder : PresenterField<CheckFragment>(
        "localOrderPresenter",
        PresenterType.LOCAL,
        null,
        CheckPresenter::class.java
    ) {
        override fun bind(target: CheckFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes any presenter other than a
            // CheckPresenter.
            target.localOrderPresenter = presenter as CheckPresenter
        }

        override fun providePresenter(delegate: CheckFragment): MvpPresenter<*> {
            return delegate.createPresenter()
        }

    }
}
