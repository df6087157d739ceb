/*
 * Hands Moxy a brand-new EmailLinkingViewState on every getViewState call, so no view state
 * instance is shared.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.o.b.cardlinking.EmailLinkingViewState;

public class EmailLinkingViewStateProvider  extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmailLinkingViewState();
    }
}
