/*
 * Hands Moxy a newly built FeedbackViewState on every getViewState call, so no instance is shared.
 */
package com.redmadrobot.plazius.presentation.presenter.feedback;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.feedback.FeedbackViewState;

public class FeedbackViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedbackViewState();
    }
}
