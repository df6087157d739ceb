/*
 * Registers the one presenter field of CampaignsListFragment with Moxy. Here the binder itself
 * makes the presenter instead of asking the fragment for one.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter

/**
 * Tells Moxy which field of CampaignsListFragment gets a presenter and how that presenter is made.
 */
class `CampaignsListFragment$$PresentersBinder` : PresenterBinder<CampaignsListFragment>() {
    override fun getPresenterFields(): List<PresenterField<CampaignsListFragment>> {
        val presenters = ArrayList<PresenterField<CampaignsListFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * LOCAL with a null tag scopes the presenter to this fragment. The cast in bind succeeds
     * because providePresenter always returns a CampaignsListPresenter.
     */
    inner class presenterBinder : PresenterField<CampaignsListFragment>("presenter", PresenterType.LOCAL, null, CampaignsListPresenter::class.java) {
        override fun bind(target: CampaignsListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CampaignsListPresenter
        }

        override fun providePresenter(target: CampaignsListFragment): MvpPresenter<*> {
            // Creates a new presenter with no arguments.
            return CampaignsListPresenter()
        }
    }
}
