package ru.evnovel.guestapp.ui.activity.payment

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2

import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter

/**
 * Binds the presenter field of GooglePayPaymentActivity; the list holds exactly one binder.
 */
class `GooglePayPaymentActivity$$PresentersBinder` : j_2<GooglePayPaymentActivity>() {
    override fun getPresenterFields(): List<a_2<GooglePayPaymentActivity>> {
        val presenters = ArrayList<a_2<GooglePayPaymentActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : a_2<GooglePayPaymentActivity>("presenter", null, GooglePayPaymentPresenter::class.java) {
        public override fun bind(target: GooglePayPaymentActivity, presenter: g_2<*>) {
            target.presenter = presenter as GooglePayPaymentPresenter
        }
        /**
         * The presenter is built by the activity so it can receive the GPayPaymentParams from the
         * intent extras, which throws if they are missing.
         */
        public override fun providePresenter(target: GooglePayPaymentActivity): g_2<*> {
            return target.provideGpayPaymentPresenter()
        }
    }
}
