package com.redmadrobot.plazius.referral.presenter;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.ui.invite.InviteFriendPresenter;

/**
 * Returns a new InviteFriendPresenter per call.
 */
public class ReferralStatusViewStateProvider extends m {
    @Override
    public a_2<? extends i_2> getViewState() {
        return new InviteFriendPresenter();
    }
}
