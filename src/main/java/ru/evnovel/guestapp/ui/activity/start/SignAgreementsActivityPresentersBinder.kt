package ru.evnovel.guestapp.ui.activity.start

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2

import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter

// Binds the activity's injected presenter to its "presenter" field.
class `SignAgreementsActivity$$PresentersBinder` : j_2<SignAgreementsActivity>() {
    /**
     * The activity has a single presenter field, so the list holds one binder.
     */
    override fun getPresenterFields(): MutableList<a_2<SignAgreementsActivity>> {
        return arrayListOf(this.presenterBinder())
    }
    
    inner class presenterBinder :
        a_2<SignAgreementsActivity>("presenter", null, SignAgreementsPresenter::class.java) {
        
        override fun bind(receiver: SignAgreementsActivity, presenter: g_2<*>) {
            // The cast holds only because providePresenter below returns the injected
            // SignAgreementsPresenter.
            receiver.presenter = presenter as SignAgreementsPresenter
        }
        
        override fun providePresenter(receiver: SignAgreementsActivity): g_2<*> {
            return receiver.providePresenter()
        }
    }
}
