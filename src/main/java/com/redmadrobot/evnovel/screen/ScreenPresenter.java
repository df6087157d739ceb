/*
 * View state for ScreenView that declares nothing of its own and relies on MvpViewState.
 */
package com.redmadrobot.evnovel.screen;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class ScreenPresenter extends MvpViewState<ScreenView> implements ScreenView {
}
