/*
 * Keeps a replayable command record for the profile edit screen and relays each ProfileEditView
 * call to the views attached to this Moxy view state. Each interface method builds one nested
 * ViewCommand holding its arguments. The tag and strategy class that command hands to ViewCommand
 * decide how mViewCommands keeps it: five commands use ViewListUpdater, four
 * AddToEndSingleStrategy and one SkipStrategy. On replay, a command's apply casts the view to
 * ProfileEditView, and invoke calls the view method of the same name with the captured values.
 */
package com.redmadrobot.evnovel.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.UserInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import com.redmadrobot.plazius.mvp.view.ProfileEditView;
/**
 * Records each profile edit view command and forwards it to every attached view.
 */
public class ProfileEditPresenter extends MvpViewState<ProfileEditView>
        implements ProfileEditView {

    /**
     * Every method here follows one order: pass the command to mViewCommands.beforeApply, return if there is
     * no view, call each view, then pass the command to mViewCommands.afterApply. Reordering these steps
     * changes what is handed over while detached.
     */
    @Override
    public void clearState() {
        // clearState is recorded as ClearStateCommand, whose ViewListUpdater class decides how the
        // record keeps it.
        ProfileEditPresenter.ClearStateCommand command = new ProfileEditPresenter.ClearStateCommand();
        this.mViewCommands.beforeApply(command);
        // With no view, the method returns after beforeApply, so afterApply is never called for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // Each view in mViews gets the call in iteration order; afterApply waits until all have
        // returned, and a view that throws stops the loop before it.
        for (ProfileEditView view : mViews) {
            view.clearState();
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading uses AddToEndSingleStrategy; in Moxy this drops any earlier
        // ShowLoadingCommand and appends the new one, so a reattached view gets one loading call,
        // not one per call made here.
        ProfileEditPresenter.ShowLoadingCommand command = new ProfileEditPresenter.ShowLoadingCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // The no-argument showContent and showContent(UserInfo) build different command classes
        // under the one tag showContent.
        ProfileEditPresenter.ShowContentCommand command = new ProfileEditPresenter.ShowContentCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showContent();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void resetState(UserInfo userInfo) {
        // userInfo is stored by reference in ResetStateCommand, so a replay passes the same
        // object, including later changes to it.
        ProfileEditPresenter.ResetStateCommand command = new ProfileEditPresenter.ResetStateCommand(userInfo);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.resetState(userInfo);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * This overload uses ShowContentWithInfoCommand. It shares the tag "showContent" with the
     * no-argument showContent but passes ViewListUpdater instead of com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy, so the two
     * are not interchangeable.
     */
    @Override
    public void showContent(UserInfo userInfo) {
        ProfileEditPresenter.ShowContentWithInfoCommand command = new ProfileEditPresenter.ShowContentWithInfoCommand(userInfo);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showContent(userInfo);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void onEditSuccess() {
        // OnEditSuccessCommand uses AddToEndSingleStrategy, which in Moxy leaves it recorded after
        // delivery, so a view attached later receives onEditSuccess again.
        ProfileEditPresenter.OnEditSuccessCommand command = new ProfileEditPresenter.OnEditSuccessCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.onEditSuccess();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // ShowErrorCommand uses SkipStrategy, which in Moxy records nothing: if no view is
        // attached the message is dropped, and a view attached later never sees it.
        ProfileEditPresenter.ShowErrorCommand command = new ProfileEditPresenter.ShowErrorCommand(message);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showError(message);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showGallery(boolean withAvatar) {
        // The boolean is captured by value, so a replay passes exactly the value given here.
        ProfileEditPresenter.ShowGalleryCommand command = new ProfileEditPresenter.ShowGalleryCommand(withAvatar);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showGallery(withAvatar);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showAvatarVariants() {
        // showAvatarVariants and showCamera are recorded through ViewListUpdater, as showGallery
        // is.
        ProfileEditPresenter.ShowAvatarVariantsCommand command = new ProfileEditPresenter.ShowAvatarVariantsCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showAvatarVariants();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showCamera() {
        ProfileEditPresenter.ShowCameraCommand command = new ProfileEditPresenter.ShowCameraCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showCamera();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * An inner class holding a reference to this presenter; its package-private constructor limits
     * creation to this package, as for each command below.
     */
    public class ShowCameraCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowCameraCommand() {
            // Tag showCamera with ViewListUpdater; the command carries no data, so each replay is
            // the same call.
            super("showCamera", ViewListUpdater.class);
        }

        public void invoke(ProfileEditView view) {
            view.showCamera();
        }
    }

    public class ShowAvatarVariantsCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowAvatarVariantsCommand() {
            super("showAvatarVariants", ViewListUpdater.class);
        }

        public void invoke(ProfileEditView view) {
            view.showAvatarVariants();
        }
    }

    public class ShowGalleryCommand extends ViewCommand {
        /**
         * Final, set once in the constructor and read by invoke on each replay.
         */
        public final boolean withAvatar;

        /**
         * The cast assumes a ProfileEditView. Any other MvpView causes a ClassCastException.
         */
        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowGalleryCommand(boolean withAvatar)  {
            super("showGallery", ViewListUpdater.class);
            this.withAvatar = withAvatar;
        }

        public void invoke(ProfileEditView view) {
            view.showGallery(this.withAvatar);
        }
    }

    /**
     * Carries no data; replays onEditSuccess.
     */
    public class OnEditSuccessCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        OnEditSuccessCommand() {
            super("onEditSuccess", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void invoke(ProfileEditView view) {
            view.onEditSuccess();
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        /**
         * Kept as passed, null included, and given to showError on replay only if the command was
         * delivered live.
         */
        public final String message;

        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowErrorCommand(String message) {
            // The only command in this presenter paired with com.arellomobile.mvp.viewstate.strategy.SkipStrategy.
            super("showError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.message = message;
        }

        public void invoke(ProfileEditView view) {
            view.showError(this.message);
        }
    }

    public class ShowContentWithInfoCommand extends ViewCommand {
        /**
         * Kept as given and passed to showContent(UserInfo) on replay.
         */
        public final UserInfo userInfo;

        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowContentWithInfoCommand(UserInfo userInfo) {
            // Same tag as ShowContentCommand, but a different class is passed to ViewCommand.
            super("showContent", ViewListUpdater.class);
            this.userInfo = userInfo;
        }

        public void invoke(ProfileEditView view) {
            view.showContent(this.userInfo);
        }
    }

    /**
     * Replays resetState with the stored UserInfo; AddToEndSingleStrategy keeps it in the Moxy
     * record after delivery.
     */
    public class ResetStateCommand extends ViewCommand {
        public final UserInfo userInfo;

        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ResetStateCommand(UserInfo userInfo) {
            super("resetState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.userInfo = userInfo;
        }

        public void invoke(ProfileEditView view) {
            view.resetState(this.userInfo);
        }
    }

    /**
     * Replays the no-argument showContent, so no user data reaches the view from this command.
     */
    public class ShowContentCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowContentCommand() {
            // The no-argument variant. It is paired with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy, unlike
            // ShowContentWithInfoCommand.
            super("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void invoke(ProfileEditView view) {
            view.showContent();
        }
    }

    /**
     * Replays showLoading and carries no data.
     */
    public class ShowLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void invoke(ProfileEditView view) {
            view.showLoading();
        }
    }

    /**
     * One of the five ViewListUpdater commands; replays clearState.
     */
    public class ClearStateCommand extends ViewCommand  {
        @Override
        public void apply(MvpView mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ClearStateCommand() {
            super("clearState", ViewListUpdater.class);
        }

        public void invoke(ProfileEditView view) {
            view.clearState();
        }
    }
}
