/*
 * Tells Moxy how to fill the presenter field of PlaceListMapFragment. Moxy asks providePresenter
 * for a new presenter only when it has none stored for this fragment. It then passes the presenter
 * to bind, which assigns it to the fragment.
 */
package ru.evnovel.guestapp.ui.fragment.map

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter

/**
 * Binds the presenter field PlaceListMapFragment inherits from BaseMapFragment for Moxy; the
 * presenter is built from the fragment's map params.
 */
class `PlaceListMapFragment$$PresentersBinder` : PresenterBinder<PlaceListMapFragment>() {

    public override fun getPresenterFields(): List<PresenterField<PlaceListMapFragment>> {
        val list = ArrayList<PresenterField<PlaceListMapFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * LOCAL type with a null id: the presenter is kept for this fragment instance alone, under the
     * tag presenter.
     */
    inner class presenterBinder : PresenterField<PlaceListMapFragment>(
        "presenter", PresenterType.LOCAL, null, PlacesListMapPresenter::class.java
    ) {
        override fun bind(fragment: PlaceListMapFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as PlacesListMapPresenter
        }

        /**
         * fragment.params is read only when a new presenter is built. A fragment made without
         * params fails here, because the lazy cast to MapParams does not accept null.
         */
        override fun providePresenter(fragment: PlaceListMapFragment): MvpPresenter<*> =
            PlacesListMapPresenter(fragment.params)
    }
}
