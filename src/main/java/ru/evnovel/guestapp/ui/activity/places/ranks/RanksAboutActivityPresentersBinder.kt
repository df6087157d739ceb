/*
 * Connects RanksAboutActivity to the Moxy library. getPresenterFields reports a single presenter
 * field, registered with PresenterType.LOCAL and a null tag. That field's providePresenter
 * delegates to the activity's own providePresenter, and its bind writes the instance Moxy supplies
 * into the activity's presenter property.
 */
package ru.evnovel.guestapp.ui.activity.places.ranks

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter

import java.util.ArrayList

open class `RanksAboutActivity$$PresentersBinder` : PresenterBinder<RanksAboutActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<RanksAboutActivity>> {
        // The capacity is 1 because the activity declares exactly one presenter field.
        val binder = ArrayList<PresenterField<RanksAboutActivity>>(1)
        binder.add(presenterBinder())
        return binder
    }

    open inner class presenterBinder : PresenterField<RanksAboutActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        RanksAboutPresenter::class.java
    ) {

        override fun bind(target: RanksAboutActivity,
                          presenter: MvpPresenter<*>) {
            // The cast matches the RanksAboutPresenter class passed to the field constructor
            // above.
            target.presenter = presenter as RanksAboutPresenter
        }

        override fun providePresenter(target: RanksAboutActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
