/*
 * Registers the one local CheckSmsPresenter field of EnterCodeActivity with the MVP library. The
 * library calls providePresenter to get the instance from the activity's own factory method, then
 * calls bind to store it in authSmsCheckPresenter.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter

class `EnterCodeActivity$$PresentersBinder` : PresenterBinder<EnterCodeActivity>() {
    override fun getPresenterFields(): List<PresenterField<EnterCodeActivity>> =
        arrayListOf(authSmsCheckPresenterBinder())

    inner class authSmsCheckPresenterBinder
        : PresenterField<EnterCodeActivity>("authSmsCheckPresenter",
                                   PresenterType.LOCAL,
                                   null,
                                   CheckSmsPresenter::class.java) {

        override fun bind(target: EnterCodeActivity, presenter: MvpPresenter<*>) {
            // The cast holds because the activity's providePresenter returns a CheckSmsPresenter.
            target.authSmsCheckPresenter = presenter as CheckSmsPresenter
        }

        override fun providePresenter(delegateTarget: EnterCodeActivity): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
