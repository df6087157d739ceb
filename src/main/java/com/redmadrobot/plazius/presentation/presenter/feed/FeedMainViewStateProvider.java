/*
 * Returns a new FeedPresenter as the Moxy view state on each getViewState call; no instance is
 * kept between calls.
 */
package com.redmadrobot.plazius.presentation.presenter.feed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.presentation.feed.FeedPresenter;

public class FeedMainViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedPresenter();
    }
}
