/*
 * Tells the MVP library about the activity's single presenter field. providePresenter hands back
 * the injected instance from providePlacePresenter, and bind writes a presenter into
 * PlaceActivity.presenter.
 */
package ru.evnovel.guestapp.ui.features.place

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
class `PlaceActivity$$PresentersBinder` : PresenterBinder<PlaceActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PlaceActivity>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder :
        PresenterField<PlaceActivity>("presenter", PresenterType.LOCAL, null, PlacePresenter::class.java) {

        override fun bind(view: PlaceActivity, presenter: MvpPresenter<*>) {
            // The cast throws for any presenter that is not a PlacePresenter.
            view.presenter = presenter as PlacePresenter
        }

        override fun providePresenter(view: PlaceActivity): MvpPresenter<*> {
            return view.providePlacePresenter()
        }
    }
}
