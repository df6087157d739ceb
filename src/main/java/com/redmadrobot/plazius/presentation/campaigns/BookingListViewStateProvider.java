package com.redmadrobot.plazius.presentation.campaigns;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.ui.campaigns.OrganizationListPresenter;

/**
 * Returns a new OrganizationListPresenter per call.
 */
public class BookingListViewStateProvider extends m {
    @Override
    public a_2<? extends i_2> getViewState() {
        return new OrganizationListPresenter();
    }
}
