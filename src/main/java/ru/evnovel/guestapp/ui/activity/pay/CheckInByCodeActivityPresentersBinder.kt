/*
 * Tells the Moxy MVP library how to supply CheckInByCodeActivity's presenter: getPresenterFields
 * returns a single LOCAL field named "presenter", whose providePresenter builds a fresh
 * ChequeCodeTracker and whose bind writes it into the activity's lateinit field.
 */
package ru.evnovel.guestapp.ui.activity.pay

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker

class `CheckInByCodeActivity$$PresentersBinder` : PresenterBinder<CheckInByCodeActivity>() {
    override fun getPresenterFields(): List<PresenterField<CheckInByCodeActivity>> {
        val presenters = ArrayList<PresenterField<CheckInByCodeActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<CheckInByCodeActivity>("presenter", PresenterType.LOCAL, null, ChequeCodeTracker::class.java) {
        public override fun bind(target: CheckInByCodeActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any presenter other than a ChequeCodeTracker
            // is passed in.
            target.presenter = presenter as ChequeCodeTracker
        }
        public override fun providePresenter(target: CheckInByCodeActivity): MvpPresenter<*> {
            return ChequeCodeTracker()
        }
    }
}
