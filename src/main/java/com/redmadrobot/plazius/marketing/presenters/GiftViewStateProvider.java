package com.redmadrobot.plazius.marketing.presenters;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.presentation.giftcampaign.ItemListViewImpl;

/**
 * Each call returns a new ItemListViewImpl.
 */
public class GiftViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new ItemListViewImpl();
    }
}
