/*
 * Returns a fresh PosNfcViewState as the Moxy view state on each getViewState call, with no
 * instance kept.
 */
package com.redmadrobot.plazius.presentation.presenter.nfc;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.ui.nfc.PosNfcViewState;

public class SendPosNfcTagViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PosNfcViewState();
    }
}
