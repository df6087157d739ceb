/*
 * Returns a newly created InviteFriendPresenter as the MvpViewState on each getViewState call; no
 * instance is reused.
 */
package com.redmadrobot.plazius.referral.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.ui.invite.InviteFriendPresenter;

public class ReferralStatusViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InviteFriendPresenter();
    }
}
