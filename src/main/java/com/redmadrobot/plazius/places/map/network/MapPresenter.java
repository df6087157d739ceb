/*
 * Returns a new view state on every getViewState call. The fully qualified name is required
 * because this class has the same simple name, MapPresenter.
 */
package com.redmadrobot.plazius.places.map.network;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class MapPresenter extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new com.redmadrobot.evnovel.o.b.u.map.MapPresenter();
    }
}
