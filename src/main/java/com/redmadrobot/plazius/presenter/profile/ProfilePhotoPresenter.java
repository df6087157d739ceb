/*
 * Returns a fresh ProfileEditPresenter as the view state on each call; the return type requires it
 * to extend MvpViewState.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.mvp.view.ProfileEditPresenter;

public class ProfilePhotoPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileEditPresenter();
    }

}
