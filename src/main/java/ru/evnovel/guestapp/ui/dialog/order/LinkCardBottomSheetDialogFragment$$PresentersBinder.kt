package ru.evnovel.guestapp.ui.dialog.order

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter
import java.util.ArrayList

/**
 * Registers one presenter field, named "presenter", for LinkCardBottomSheetDialogFragment.
 */
class `LinkCardBottomSheetDialogFragment$$PresentersBinder` : j_2<LinkCardBottomSheetDialogFragment>() {
    override fun getPresenterFields(): MutableList<a_2<LinkCardBottomSheetDialogFragment>> {
        val fields = ArrayList<a_2<LinkCardBottomSheetDialogFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder : a_2<LinkCardBottomSheetDialogFragment>("presenter", null, BindCardOfferPresenter::class.java) {
        override fun bind(target: LinkCardBottomSheetDialogFragment, presenter: g_2<*>) {
            // Writes the lateinit field directly; the cast relies on providePresenter returning
            // BindCardOfferPresenter.
            target.presenter = presenter as BindCardOfferPresenter
        }

        override fun providePresenter(delegateType: LinkCardBottomSheetDialogFragment): g_2<*> {
            // Delegates to the fragment so the fragment decides how its presenter is created.
            return delegateType.providePresenter()
        }
    }
}
