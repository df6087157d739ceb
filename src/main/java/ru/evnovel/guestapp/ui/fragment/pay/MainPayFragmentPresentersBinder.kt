/*
 * Connects MainPayFragment to the Moxy presenter machinery through one local field named
 * "presenter". Unlike the cheque-code binder, providePresenter creates a new ChequeCodeTracker
 * directly and ignores the target. bind then writes that instance into the fragment's lateinit
 * field.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker

// Binds the presenter field of MainPayFragment
class `MainPayFragment$$PresentersBinder` : PresenterBinder<MainPayFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainPayFragment>> {
        val originClassNames = ArrayList<PresenterField<MainPayFragment>>(1)
        originClassNames.add(presenterBinder())

        return originClassNames
    }

    inner class presenterBinder : PresenterField<MainPayFragment>("presenter", PresenterType.LOCAL, null, ChequeCodeTracker::class.java) {

        override fun bind(target: MainPayFragment?, presenter: MvpPresenter<*>?) {
            // Throws if the target is null or the presenter is not a ChequeCodeTracker.
            target!!.presenter = presenter as ChequeCodeTracker
        }

        override fun providePresenter(target: MainPayFragment?): MvpPresenter<*> {
            return ChequeCodeTracker()
        }
    }
}
