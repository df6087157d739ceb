/*
 * Returns a newly created InviteStatusPresenter as the MvpViewState on each getViewState call; no
 * instance is reused.
 */
package com.redmadrobot.plazius.referral.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.ui.invitestatus.InviteStatusPresenter;

public class ReferralViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InviteStatusPresenter();
    }
}
