/*
 * Tells the Moxy MVP library how to supply GooglePayPaymentActivity's presenter: a single LOCAL
 * field named "presenter" that bind fills by casting to GooglePayPaymentPresenter.
 */
package ru.evnovel.guestapp.ui.activity.payment

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter

class `GooglePayPaymentActivity$$PresentersBinder` : PresenterBinder<GooglePayPaymentActivity>() {
    override fun getPresenterFields(): List<PresenterField<GooglePayPaymentActivity>> {
        val presenters = ArrayList<PresenterField<GooglePayPaymentActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<GooglePayPaymentActivity>("presenter", PresenterType.LOCAL, null, GooglePayPaymentPresenter::class.java) {
        public override fun bind(target: GooglePayPaymentActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GooglePayPaymentPresenter
        }
        public override fun providePresenter(target: GooglePayPaymentActivity): MvpPresenter<*> {
            // Delegating to the activity lets the presenter be built from the GPayPaymentParams in
            // the launching intent, which the activity's lazy params property reads at this point.
            return target.provideGpayPaymentPresenter()
        }
    }
}
