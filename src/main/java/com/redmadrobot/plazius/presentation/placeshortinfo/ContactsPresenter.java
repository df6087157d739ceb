package com.redmadrobot.plazius.presentation.placeshortinfo;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.places.shortinfo.PlaceShortInfoViewState;

/**
 * Each call builds a new PlaceShortInfoViewState.
 */
public class ContactsPresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new PlaceShortInfoViewState();
    }
}
