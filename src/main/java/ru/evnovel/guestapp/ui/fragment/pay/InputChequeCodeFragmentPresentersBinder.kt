/*
 * Connects InputChequeCodeFragment to the Moxy presenter machinery. getPresenterFields reports one
 * local field named "presenter". Its providePresenter asks the fragment to build the instance from
 * its arguments, and bind writes that instance into the fragment's lateinit field.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter

// Binds the presenter field of InputChequeCodeFragment
class `InputChequeCodeFragment$$PresentersBinder` : PresenterBinder<InputChequeCodeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<InputChequeCodeFragment>> {
        val originClassNames = ArrayList<PresenterField<InputChequeCodeFragment>>(1)
        originClassNames.add(presenterBinder())

        return originClassNames
    }

    inner class presenterBinder : PresenterField<InputChequeCodeFragment>("presenter", PresenterType.LOCAL, null, InputChequeCodePresenter::class.java) {

        override fun bind(target: InputChequeCodeFragment?, presenter: MvpPresenter<*>?) {
            // Throws if the target is null or the presenter is not an InputChequeCodePresenter.
            target!!.presenter = presenter as InputChequeCodePresenter
        }

        override fun providePresenter(target: InputChequeCodeFragment?): MvpPresenter<*> {
            // Throws if the target is null, since the result is forced non-null.
            return target?.providePresenter()!!
        }
    }
}
