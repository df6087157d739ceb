package ru.evnovel.guestapp.ui.activity.auth

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter

/**
 * Binds the authSmsCheckPresenter field of EnterCodeActivity, which is why that field is internal
 * and lateinit rather than private.
 */
class `EnterCodeActivity$$PresentersBinder` : j_2<EnterCodeActivity>() {
    override fun getPresenterFields(): List<a_2<EnterCodeActivity>> =
        arrayListOf(authSmsCheckPresenterBinder())

    inner class authSmsCheckPresenterBinder
        : a_2<EnterCodeActivity>("authSmsCheckPresenter",
                                   null,
                                   CheckSmsPresenter::class.java) {

        // Assigns the presenter instance to the field; the cast matches the CheckSmsPresenter
        // class declared above.
        override fun bind(target: EnterCodeActivity, presenter: g_2<*>) {
            target.authSmsCheckPresenter = presenter as CheckSmsPresenter
        }

        // Delegates creation to the activity, so the presenter is built from the activity's intent
        // extras.
        override fun providePresenter(delegateTarget: EnterCodeActivity): g_2<*> =
            delegateTarget.providePresenter()
    }
}
