/*
 * Tells Moxy how to fill the presenter field of SearchFragment. When Moxy holds no presenter for
 * the fragment, it makes one with providePresenter, then assigns it through bind.
 */
package ru.evnovel.guestapp.ui.fragment.search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter

/**
 * Binds the presenter field SearchFragment inherits from BaseMapFragment for Moxy.
 */
class `SearchFragment$$PresentersBinder` : PresenterBinder<SearchFragment>() {

    public override fun getPresenterFields(): List<PresenterField<SearchFragment>> {
        val list = ArrayList<PresenterField<SearchFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * LOCAL type with a null id: the presenter belongs to this fragment instance and is stored
     * under the tag presenter.
     */
    inner class presenterBinder : PresenterField<SearchFragment>(
        "presenter", PresenterType.LOCAL, null, SearchPresenter::class.java
    ) {
        override fun bind(fragment: SearchFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as SearchPresenter
        }

        /**
         * The presenter is built with no arguments; search params reach it later through
         * onParamsReceived.
         */
        override fun providePresenter(fragment: SearchFragment): MvpPresenter<*> = SearchPresenter()
    }
}
