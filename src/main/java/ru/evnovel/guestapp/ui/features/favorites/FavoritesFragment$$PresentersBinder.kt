/*
 * Gives Moxy the single presenter field of FavoritesFragment: LOCAL, without a tag, of class
 * FavoritesPresenter. Moxy calls providePresenter when it needs an instance and bind to write it
 * into the fragment.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Binds the presenter field FavoritesFragment inherits from BaseMapFragment for Moxy; the
 * presenter takes no arguments.
 */
class `FavoritesFragment$$PresentersBinder` : PresenterBinder<FavoritesFragment>() {

    public override fun getPresenterFields(): List<PresenterField<FavoritesFragment>> {
        val list = ArrayList<PresenterField<FavoritesFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<FavoritesFragment>(
        "presenter", PresenterType.LOCAL, null, FavoritesPresenter::class.java
    ) {
        override fun bind(fragment: FavoritesFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as FavoritesPresenter
        }

        /**
         * Ignores the fragment and constructs the presenter directly, so nothing from the
         * fragment's state reaches it.
         */
        override fun providePresenter(fragment: FavoritesFragment): MvpPresenter<*> = FavoritesPresenter()
    }
}
