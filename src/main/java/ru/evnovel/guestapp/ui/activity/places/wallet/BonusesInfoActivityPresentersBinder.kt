/*
 * Lets Moxy create and inject the BonusesInfoActivity presenter. getPresenterFields lists one
 * LOCAL field with no tag. Its providePresenter asks the activity to build a BonusesInfoPresenter
 * from the intent's organization id, and its bind stores whatever presenter Moxy hands over in the
 * activity's presenter property.
 */
package ru.evnovel.guestapp.ui.activity.places.wallet

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter

open class `BonusesInfoActivity$$PresentersBinder` : PresenterBinder<BonusesInfoActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<BonusesInfoActivity>> {
        // The list holds exactly one entry, matching the single presenter property.
        val binder = ArrayList<PresenterField<BonusesInfoActivity>>(1)
        binder.add(presenterBinder())
        return binder
    }

    open inner class presenterBinder : PresenterField<BonusesInfoActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        BonusesInfoPresenter::class.java
    ) {

        override fun bind(target: BonusesInfoActivity,
                          presenter: MvpPresenter<*>) {
            // The cast agrees with BonusesInfoPresenter::class.java given to the field
            // constructor.
            target.presenter = presenter as BonusesInfoPresenter
        }

        override fun providePresenter(target: BonusesInfoActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
