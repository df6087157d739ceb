/*
 * Builds a new PhotoPickerViewState on every call, so each caller receives its own view state
 * object.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.mvp.view.PhotoPickerViewState;

public class ProfileSettingsPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PhotoPickerViewState();
    }
}
