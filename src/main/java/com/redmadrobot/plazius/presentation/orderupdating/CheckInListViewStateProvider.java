/*
 * Returns a newly created CloseViewState as the MvpViewState on every getViewState call, so no
 * view state is shared between callers.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.order.view.CloseViewState;

public class CheckInListViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CloseViewState();
    }
}
