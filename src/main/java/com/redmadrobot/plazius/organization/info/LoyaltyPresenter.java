package com.redmadrobot.plazius.organization.info;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.places.organization.PhotoPreviewViewState;

/**
 * Each call builds a new PhotoPreviewViewState.
 */
public class LoyaltyPresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new PhotoPreviewViewState();
    }
}
