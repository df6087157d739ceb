/*
 * Registers the activity's single presenter field with the Moxy MVP library. The one
 * PresenterField entry names placeRankPresenter as a LOCAL presenter with no tag. It asks the
 * activity to build the presenter through providePresenter, and bind writes the instance back into
 * the field.
 */
package ru.evnovel.guestapp.ui.activity.places.ranks

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.PlaceRankPresenter

class `PlaceRankActivity$$PresentersBinder` : PresenterBinder<PlaceRankActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<PlaceRankActivity>> = mutableListOf(
        placeRankPresenterBinder()
    )

    inner class placeRankPresenterBinder : PresenterField<PlaceRankActivity>(
        "placeRankPresenter",
        PresenterType.LOCAL,
        null,
        PlaceRankPresenter::class.java
    ) {
        override fun bind(activity: PlaceRankActivity, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter having been created by providePresenter below,
            // which returns a PlaceRankPresenter.
            activity.placeRankPresenter = presenter as PlaceRankPresenter
        }

        override fun providePresenter(activity: PlaceRankActivity): MvpPresenter<*> = activity.providePresenter()
    }
}
