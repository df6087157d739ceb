/*
 * Wires the activity's presenter field into the MVP framework. It declares a single local
 * presenter field, builds that presenter through the activity's own factory method, and writes the
 * created instance back into the activity.
 */
package ru.evnovel.guestapp.ui.activity.payment

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter
import java.util.ArrayList

open class `PaymentResultActivity$$PresentersBinder` : PresenterBinder<PaymentResultActivity>() {

    override fun getPresenterFields(): List<PresenterField<PaymentResultActivity>> {
        // Capacity 1 because exactly one presenter field is declared.
        val presenterFields = ArrayList<PresenterField<PaymentResultActivity>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the field named "presenter" as LOCAL with a null tag, tied to
     * PaymentResultPresenter.
     */
    open inner class presenterBinder : PresenterField<PaymentResultActivity>("presenter", PresenterType.LOCAL, null, PaymentResultPresenter::class.java) {

        override fun bind(target: PaymentResultActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as PaymentResultPresenter
        }

        override fun providePresenter(delegateHost: PaymentResultActivity): MvpPresenter<*> {
            // Delegates creation to the activity so the presenter receives the intent's params.
            return delegateHost.providePaymentResultPresenter()
        }

    }
}
