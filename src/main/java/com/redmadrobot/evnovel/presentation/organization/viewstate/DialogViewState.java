package com.redmadrobot.evnovel.presentation.organization.viewstate;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * This class forwards no calls of its own. All its behaviour comes from MvpViewState.
 */
public class DialogViewState extends MvpViewState<DialogView>
        implements DialogView {
}
