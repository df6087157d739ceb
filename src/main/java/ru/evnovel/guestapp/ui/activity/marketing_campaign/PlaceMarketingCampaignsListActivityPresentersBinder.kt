/*
 * Connects the activity's presenter field to Moxy. getPresenterFields reports exactly one field,
 * described as the "presenter" property of type PlaceMarketingCampaignsListPresenter with LOCAL
 * type and a null tag. When a new instance is needed, providePresenter delegates to the activity's
 * provideCampaignListPresenter. bind then writes the instance into the activity's lateinit field.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter

class `PlaceMarketingCampaignsListActivity$$PresentersBinder` :
    PresenterBinder<PlaceMarketingCampaignsListActivity>() {

    override fun getPresenterFields(): List<PresenterField<PlaceMarketingCampaignsListActivity>> {
        val presenterBinders: MutableList<PresenterField<PlaceMarketingCampaignsListActivity>> =
            ArrayList<PresenterField<PlaceMarketingCampaignsListActivity>>(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    inner class presenterBinder : PresenterField<PlaceMarketingCampaignsListActivity>(
        "presenter", PresenterType.LOCAL, null,
        PlaceMarketingCampaignsListPresenter::class.java
    ) {
        override fun providePresenter(activity: PlaceMarketingCampaignsListActivity): MvpPresenter<*> {
            return activity.provideCampaignListPresenter()
        }

        override fun bind(
            activity: PlaceMarketingCampaignsListActivity,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the presenter class declared in the constructor above.
            activity.presenter = presenter as PlaceMarketingCampaignsListPresenter
        }
    }
}
