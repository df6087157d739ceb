/*
 * Moxy collects the one field entry, asks PromocodeCampaignsActivity.providePresenter for a
 * presenter only when nothing is stored under the entry's tag, and sets the activity's presenter
 * field from bind.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter

/**
 * Tells Moxy which field of PromocodeCampaignsActivity gets a presenter and how that presenter is made.
 */
class `PromocodeCampaignsActivity$$PresentersBinder` : PresenterBinder<PromocodeCampaignsActivity>() {
    override fun getPresenterFields(): List<PresenterField<PromocodeCampaignsActivity>> {
        val presenters = ArrayList<PresenterField<PromocodeCampaignsActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * PresenterType.LOCAL scopes the presenter to this activity; the null third argument leaves
     * the presenter id unset.
     */
    inner class presenterBinder : PresenterField<PromocodeCampaignsActivity>("presenter", PresenterType.LOCAL, null, PromocodeCampaignsPresenter::class.java) {
        override fun bind(target: PromocodeCampaignsActivity, presenter: MvpPresenter<*>) {
            // A presenter of another class would make this cast fail with ClassCastException.
            target.presenter = presenter as PromocodeCampaignsPresenter
        }

        override fun providePresenter(target: PromocodeCampaignsActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.providePresenter()
        }
    }
}
