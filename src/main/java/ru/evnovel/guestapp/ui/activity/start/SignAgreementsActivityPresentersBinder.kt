/*
 * Tells the presenter framework how to fill SignAgreementsActivity's presenter field.
 * getPresenterFields returns one local field descriptor. Its providePresenter hands over the
 * activity's injected instance, and its bind writes the resolved presenter back into that field.
 */
package ru.evnovel.guestapp.ui.activity.start

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter

// Binds the activity's injected presenter to its "presenter" field.
class `SignAgreementsActivity$$PresentersBinder` : PresenterBinder<SignAgreementsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<SignAgreementsActivity>> {
        return arrayListOf(this.presenterBinder())
    }
    
    inner class presenterBinder :
        PresenterField<SignAgreementsActivity>("presenter", PresenterType.LOCAL, null, SignAgreementsPresenter::class.java) {
        
        override fun bind(receiver: SignAgreementsActivity, presenter: MvpPresenter<*>) {
            // The cast throws if the framework passes a presenter of any other type.
            receiver.presenter = presenter as SignAgreementsPresenter
        }
        
        override fun providePresenter(receiver: SignAgreementsActivity): MvpPresenter<*> {
            return receiver.providePresenter()
        }
    }
}
