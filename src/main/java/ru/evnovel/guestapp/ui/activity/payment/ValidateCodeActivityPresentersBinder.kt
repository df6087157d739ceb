/*
 * Tells the Moxy MVP library how to fill ValidateCodeActivity's presenter field. It reports one
 * local presenter field with no tag. On creation it calls the activity's providePresenter, and
 * bind assigns the result to the activity's `presenter` property, casting it to
 * ValidateCodePresenter.
 */
package ru.evnovel.guestapp.ui.activity.payment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.presentation.payment.ValidateCodePresenter

class `ValidateCodeActivity$$PresentersBinder` :
    PresenterBinder<ValidateCodeActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ValidateCodeActivity>> {
        val fields = ArrayList<PresenterField<ValidateCodeActivity>>(1)
        fields.add(presenterBinder())
        return fields
    }
    
    /**
     * The name "presenter" and the class passed here describe the annotated field that bind
     * assigns.
     */
    inner class presenterBinder : PresenterField<ValidateCodeActivity>(
        "presenter", PresenterType.LOCAL, null, ValidateCodePresenter::class.java
    ) {
    
        override fun bind(target: ValidateCodeActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ValidateCodePresenter
        }
    
        override fun providePresenter(delegate: ValidateCodeActivity): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
    
}
