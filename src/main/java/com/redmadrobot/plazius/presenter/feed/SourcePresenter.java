package com.redmadrobot.plazius.presenter.feed;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.places.feed.FeedViewState;

/**
 * Each call builds a new FeedViewState.
 */
public class SourcePresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new FeedViewState();
    }
}
