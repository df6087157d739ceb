/*
 * Hands Moxy a newly created TableNfcViewState on every getViewState call; nothing is kept.
 */
package com.redmadrobot.plazius.presentation.presenter.nfc;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.ui.nfc.TableNfcViewState;

public class CheckinTableViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TableNfcViewState();
    }
}
