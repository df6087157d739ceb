package ru.evnovel.guestapp.ui.activity.payment

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter
import java.util.ArrayList

/**
 * Binds the single presenter field of PaymentResultActivity, so the list has exactly one entry.
 */
open class `PaymentResultActivity$$PresentersBinder` : j_2<PaymentResultActivity>() {

    override fun getPresenterFields(): List<a_2<PaymentResultActivity>> {
        val presenterFields = ArrayList<a_2<PaymentResultActivity>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    open inner class presenterBinder : a_2<PaymentResultActivity>("presenter", null, PaymentResultPresenter::class.java) {

        /**
         * The bound presenter must be a PaymentResultPresenter; any other type fails this cast.
         */
        override fun bind(target: PaymentResultActivity, presenter: g_2<*>?) {
            target.presenter = presenter as PaymentResultPresenter
        }

        /**
         * Creation is delegated to the activity so the presenter is built from that activity's
         * params.
         */
        override fun providePresenter(delegateHost: PaymentResultActivity): g_2<*> {
            return delegateHost.providePaymentResultPresenter()
        }

    }
}
