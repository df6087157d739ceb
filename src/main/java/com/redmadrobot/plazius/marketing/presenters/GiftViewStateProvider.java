/*
 * Gives Moxy a view state for its presenter: each getViewState call returns a separate
 * ItemListViewImpl instance.
 */
package com.redmadrobot.plazius.marketing.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.giftcampaign.ItemListViewImpl;

public class GiftViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ItemListViewImpl();
    }
}
