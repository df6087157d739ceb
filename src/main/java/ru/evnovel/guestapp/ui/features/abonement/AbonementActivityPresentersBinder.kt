/*
 * Generated-style glue that lets the MVP library create the activity's presenter and then set it.
 * It declares one local presenter field named "presenter". The library asks the activity for the
 * instance through providePresenter, then writes it back into the field through bind.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

class `AbonementActivity$$PresentersBinder` : PresenterBinder<AbonementActivity>() {
    override fun getPresenterFields(): List<PresenterField<AbonementActivity>> =
        ArrayList<PresenterField<AbonementActivity>>(1).apply { add(presenterBinder()) }

    /**
     * LOCAL type with a null tag gives the presenter its own scope instead of one shared across
     * screens.
     */
    inner class presenterBinder : PresenterField<AbonementActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        AbonementPresenter::class.java
    ) {
        /**
         * The cast holds because providePresenter hands back an AbonementPresenter.
         */
        override fun bind(target: AbonementActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AbonementPresenter
        }

        override fun providePresenter(target: AbonementActivity): MvpPresenter<*> =
            target.providePresenter()
    }
}
