/*
 * Connects LinkCardSecurityDialogFragment to an AboutSecurityPresenter for the Moxy MVP library
 * through one LOCAL presenter field named presenter.
 */
package ru.evnovel.guestapp.ui.dialog.order

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter
import java.util.ArrayList

class `LinkCardSecurityDialogFragment$$PresentersBinder` : PresenterBinder<LinkCardSecurityDialogFragment>(){
    override fun getPresenterFields(): MutableList<PresenterField<LinkCardSecurityDialogFragment>> {
        val fields = ArrayList<PresenterField<LinkCardSecurityDialogFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder : PresenterField<LinkCardSecurityDialogFragment>("presenter", PresenterType.LOCAL, null, AboutSecurityPresenter::class.java) {
        override fun bind(target: LinkCardSecurityDialogFragment, presenter: MvpPresenter<*>) {
            // Stores the presenter in the fragment's internal property. The cast matches the type
            // created in providePresenter below.
            target.presenter = presenter as AboutSecurityPresenter
        }

        override fun providePresenter(delegateType: LinkCardSecurityDialogFragment): MvpPresenter<*> {
            // The presenter is created here directly, not through a method on the fragment as in
            // the card-linking binder, so the fragment has no say over its instance.
            return AboutSecurityPresenter()
        }
    }
}
