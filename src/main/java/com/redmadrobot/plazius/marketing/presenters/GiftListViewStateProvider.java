package com.redmadrobot.plazius.marketing.presenters;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.presentation.giftcampaign.CampaignViewImpl;

/**
 * Each call returns a new CampaignViewImpl.
 */
public class GiftListViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new CampaignViewImpl();
    }
}
