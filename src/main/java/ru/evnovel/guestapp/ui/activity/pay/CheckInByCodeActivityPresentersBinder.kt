package ru.evnovel.guestapp.ui.activity.pay

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker

/**
 * Binds the presenter field of CheckInByCodeActivity; the list holds exactly one binder.
 */
class `CheckInByCodeActivity$$PresentersBinder` : j_2<CheckInByCodeActivity>() {
    override fun getPresenterFields(): List<a_2<CheckInByCodeActivity>> {
        val presenters = ArrayList<a_2<CheckInByCodeActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The field name "presenter" must match the lateinit property in the activity, which stays
     * unset until bind runs.
     */
    inner class presenterBinder : a_2<CheckInByCodeActivity>("presenter", null, ChequeCodeTracker::class.java) {
        public override fun bind(target: CheckInByCodeActivity, presenter: g_2<*>) {
            target.presenter = presenter as ChequeCodeTracker
        }
        public override fun providePresenter(target: CheckInByCodeActivity): g_2<*> {
            // A fresh tracker is created with no activity state, unlike the Google Pay binder.
            return ChequeCodeTracker()
        }
    }
}
