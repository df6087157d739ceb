/*
 * Connects LinkCardBottomSheetDialogFragment to its BindCardOfferPresenter for the Moxy MVP
 * library. getPresenterFields lists one LOCAL field named presenter. Its providePresenter asks the
 * fragment for a new instance, and its bind writes the result into the fragment's internal
 * presenter property.
 */
package ru.evnovel.guestapp.ui.dialog.order

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter
import java.util.ArrayList

class `LinkCardBottomSheetDialogFragment$$PresentersBinder` : PresenterBinder<LinkCardBottomSheetDialogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<LinkCardBottomSheetDialogFragment>> {
        val fields = ArrayList<PresenterField<LinkCardBottomSheetDialogFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder : PresenterField<LinkCardBottomSheetDialogFragment>("presenter", PresenterType.LOCAL, null, BindCardOfferPresenter::class.java) {
        override fun bind(target: LinkCardBottomSheetDialogFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the fragment's providePresenter returning a
            // BindCardOfferPresenter.
            target.presenter = presenter as BindCardOfferPresenter
        }

        override fun providePresenter(delegateType: LinkCardBottomSheetDialogFragment): MvpPresenter<*> {
            return delegateType.providePresenter()
        }
    }
}
