/*
 * Tells Moxy that CheckInChequeCodeFragment has a single presenter field. That field is created
 * through the fragment's providePresenter and then assigned to its presenter property.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.presentation.orderupdating.ChequeCodePresenter
import java.util.ArrayList

class `CheckInChequeCodeFragment$$PresentersBinder` : PresenterBinder<CheckInChequeCodeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<CheckInChequeCodeFragment>> {
        val presentersList = ArrayList<PresenterField<CheckInChequeCodeFragment>>(1)
        presentersList.add(presenterBinder())
        return presentersList
    }


    /**
     * The field is named "presenter" and is LOCAL with no tag, so each fragment gets its own
     * ChequeCodePresenter.
     */
    inner class presenterBinder : PresenterField<CheckInChequeCodeFragment>("presenter", PresenterType.LOCAL, null, ChequeCodePresenter::class.java) {

        override fun bind(target: CheckInChequeCodeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChequeCodePresenter
        }

        override fun providePresenter(delegateTarget: CheckInChequeCodeFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
