/*
 * Tells the MVP library how to fill CouponActivity's presenter field. The one field entry is local
 * in scope. Its providePresenter asks the activity for an instance, and its bind casts the result
 * and writes it back to the activity.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
// Binds the activity's presenter field for Moxy.
class `CouponActivity$$PresentersBinder` : PresenterBinder<CouponActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<CouponActivity>> {
        val result = mutableListOf<PresenterField<CouponActivity>>()
        result.add(presenterBinder())

        return result
    }

    inner class presenterBinder : PresenterField<CouponActivity>("presenter", PresenterType.LOCAL, null, CouponPresenter::class.java) {
        override fun bind(target: CouponActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library hands over a presenter of another
            // type.
            target.presenter = presenter as CouponPresenter
        }

        override fun providePresenter(target: CouponActivity): MvpPresenter<*> {
            // This returns the activity's own injected field, so injection must run before the
            // library asks for a presenter.
            return target.providePresenter()
        }
    }
}
