package ru.evnovel.guestapp.ui.dialog.order

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter
import java.util.ArrayList

/**
 * Registers one presenter field, named "presenter", for LinkCardSecurityDialogFragment.
 */
class `LinkCardSecurityDialogFragment$$PresentersBinder` : j_2<LinkCardSecurityDialogFragment>(){
    override fun getPresenterFields(): MutableList<a_2<LinkCardSecurityDialogFragment>> {
        val fields = ArrayList<a_2<LinkCardSecurityDialogFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder : a_2<LinkCardSecurityDialogFragment>("presenter", null, AboutSecurityPresenter::class.java) {
        override fun bind(target: LinkCardSecurityDialogFragment, presenter: g_2<*>) {
            target.presenter = presenter as AboutSecurityPresenter
        }

        override fun providePresenter(delegateType: LinkCardSecurityDialogFragment): g_2<*> {
            // Builds the presenter here instead of asking the fragment, unlike the link-card
            // binder.
            return AboutSecurityPresenter()
        }
    }
}
