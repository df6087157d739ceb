package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Has no members of its own; all behaviour comes from MvpViewState.
 */
public class ScreenPresenter extends MvpViewState<ScreenView> implements ScreenView {
}
