/*
 * Supplies a view state on demand: each getViewState call builds and returns a new
 * ContentPresenter, so callers never share an instance.
 */
package com.redmadrobot.plazius.chequecode.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.o.b.splitorder.ContentPresenter;

public class DetailPresenter extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ContentPresenter();
    }
}
