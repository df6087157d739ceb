/*
 * Connects Moxy to the fragment's single presenter field. getPresenterFields describes
 * citySelectionPresenter as a LOCAL presenter with no tag, of class CitySelectionPresenter. To
 * create the presenter, Moxy calls the fragment's own providePresenter method. bind then casts the
 * result and stores it back in the fragment's field.
 */
package ru.evnovel.guestapp.ui.features.city_select

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter

class `CitySelectionFragment$$PresentersBinder` : PresenterBinder<CitySelectionFragment>() {

    override fun getPresenterFields(): List<PresenterField<CitySelectionFragment>> {
        // The capacity is 1 because the fragment has exactly one presenter field.
        val bindings = ArrayList<PresenterField<CitySelectionFragment>>(1)
        bindings.add(citySelectionPresenterBinder())
        return bindings
    }

    inner class citySelectionPresenterBinder : PresenterField<CitySelectionFragment>(
        "citySelectionPresenter",
        PresenterType.LOCAL,
        null,
        CitySelectionPresenter::class.java
    ) {
        public override fun bind(
            `object`: CitySelectionFragment,
            presenter: MvpPresenter<*>
        ) {
            // Throws ClassCastException if Moxy passes a presenter of any other type.
            `object`.citySelectionPresenter =
                presenter as CitySelectionPresenter
        }

        public override fun providePresenter(`object`: CitySelectionFragment): MvpPresenter<*> {
            return `object`.providePresenter()
        }
    }
}
