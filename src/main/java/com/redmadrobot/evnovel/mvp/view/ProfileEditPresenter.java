package com.redmadrobot.evnovel.mvp.view;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.model.app.UserInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

/**
 * Records each profile edit view command and forwards it to every attached view.
 */
public class ProfileEditPresenter extends a_2<ProfileEditView>
        implements ProfileEditView {

    /**
     * Every method here follows one order: pass the command to mViewCommands.a, return if there is
     * no view, call each view, then pass the command to mViewCommands.b. Reordering these steps
     * changes what is handed over while detached.
     */
    @Override
    public void clearState() {
        ProfileEditPresenter.ClearStateCommand command = new ProfileEditPresenter.ClearStateCommand();
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }
        // The enhanced for loop iterates mViews directly. A view that attaches or detaches during
        // this call may cause a ConcurrentModificationException, depending on the collection type.
        for (ProfileEditView view : mViews) {
            view.clearState();
        }
        // Only reached when at least one view exists and none threw.
        this.mViewCommands.b(command);
    }

    @Override
    public void showLoading() {
        ProfileEditPresenter.ShowLoadingCommand command = new ProfileEditPresenter.ShowLoadingCommand();
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        // Each attached view is told to show loading, in iteration order of mViews.
        for (ProfileEditView view : mViews) {
            view.showLoading();
        }

        this.mViewCommands.b(command);
    }

    @Override
    public void showContent() {
        ProfileEditPresenter.ShowContentCommand command = new ProfileEditPresenter.ShowContentCommand();
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showContent();
        }

        this.mViewCommands.b(command);
    }

    /**
     * The same userInfo reference goes to every view and into the command.
     */
    @Override
    public void resetState(UserInfo userInfo) {
        ProfileEditPresenter.ResetStateCommand command = new ProfileEditPresenter.ResetStateCommand(userInfo);
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.resetState(userInfo);
        }

        this.mViewCommands.b(command);
    }

    /**
     * This overload uses ShowContentWithInfoCommand. It shares the tag "showContent" with the
     * no-argument showContent but passes ViewListUpdater instead of com.b.a.b.a.a_2, so the two
     * are not interchangeable.
     */
    @Override
    public void showContent(UserInfo userInfo) {
        ProfileEditPresenter.ShowContentWithInfoCommand command = new ProfileEditPresenter.ShowContentWithInfoCommand(userInfo);
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showContent(userInfo);
        }

        this.mViewCommands.b(command);
    }

    @Override
    public void onEditSuccess() {
        ProfileEditPresenter.OnEditSuccessCommand command = new ProfileEditPresenter.OnEditSuccessCommand();
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.onEditSuccess();
        }

        this.mViewCommands.b(command);
    }

    /**
     * A null message is passed through unchanged to the views and the command.
     */
    @Override
    public void showError(String message) {
        ProfileEditPresenter.ShowErrorCommand command = new ProfileEditPresenter.ShowErrorCommand(message);
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showError(message);
        }

        this.mViewCommands.b(command);
    }

    /**
     * withAvatar is a primitive, so its value at call time is fixed in the command.
     */
    @Override
    public void showGallery(boolean withAvatar) {
        ProfileEditPresenter.ShowGalleryCommand command = new ProfileEditPresenter.ShowGalleryCommand(withAvatar);
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showGallery(withAvatar);
        }

        this.mViewCommands.b(command);
    }

    @Override
    public void showAvatarVariants() {
        ProfileEditPresenter.ShowAvatarVariantsCommand command = new ProfileEditPresenter.ShowAvatarVariantsCommand();
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showAvatarVariants();
        }

        this.mViewCommands.b(command);
    }

    @Override
    public void showCamera() {
        ProfileEditPresenter.ShowCameraCommand command = new ProfileEditPresenter.ShowCameraCommand();
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileEditView view : mViews) {
            view.showCamera();
        }

        this.mViewCommands.b(command);
    }

    public class ShowCameraCommand extends b_2 {
        @Override
        public void apply(i_2 mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowCameraCommand() {
            super("showCamera", ViewListUpdater.class);
        }

        public void invoke(ProfileEditView view) {
            view.showCamera();
        }
    }

    public class ShowAvatarVariantsCommand extends b_2 {
        @Override
        public void apply(i_2 mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowAvatarVariantsCommand() {
            super("showAvatarVariants", ViewListUpdater.class);
        }

        public void invoke(ProfileEditView view) {
            view.showAvatarVariants();
        }
    }

    public class ShowGalleryCommand extends b_2 {
        /**
         * Captured at construction and replayed unchanged by invoke.
         */
        public final boolean withAvatar;

        /**
         * The cast assumes a ProfileEditView. Any other i_2 causes a ClassCastException.
         */
        @Override
        public void apply(i_2 mvpView) {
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

    public class OnEditSuccessCommand extends b_2 {
        @Override
        public void apply(i_2 mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        OnEditSuccessCommand() {
            super("onEditSuccess", com.b.a.b.a.a_2.class);
        }

        public void invoke(ProfileEditView view) {
            view.onEditSuccess();
        }
    }

    public class ShowErrorCommand extends b_2 {
        public final String message;

        @Override
        public void apply(i_2 mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowErrorCommand(String message) {
            // The only command in this presenter paired with com.b.a.b.a.f_2.
            super("showError", com.b.a.b.a.f_2.class);
            this.message = message;
        }

        public void invoke(ProfileEditView view) {
            view.showError(this.message);
        }
    }

    public class ShowContentWithInfoCommand extends b_2 {
        public final UserInfo userInfo;

        @Override
        public void apply(i_2 mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowContentWithInfoCommand(UserInfo userInfo) {
            // Same tag as ShowContentCommand, but a different class is passed to b_2.
            super("showContent", ViewListUpdater.class);
            this.userInfo = userInfo;
        }

        public void invoke(ProfileEditView view) {
            view.showContent(this.userInfo);
        }
    }

    public class ResetStateCommand extends b_2 {
        public final UserInfo userInfo;

        @Override
        public void apply(i_2 mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ResetStateCommand(UserInfo userInfo) {
            super("resetState", com.b.a.b.a.a_2.class);
            this.userInfo = userInfo;
        }

        public void invoke(ProfileEditView view) {
            // Replays resetState with the userInfo reference captured at construction.
            view.resetState(this.userInfo);
        }
    }

    public class ShowContentCommand extends b_2 {
        @Override
        public void apply(i_2 mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowContentCommand() {
            // The no-argument variant. It is paired with com.b.a.b.a.a_2, unlike
            // ShowContentWithInfoCommand.
            super("showContent", com.b.a.b.a.a_2.class);
        }

        public void invoke(ProfileEditView view) {
            view.showContent();
        }
    }

    public class ShowLoadingCommand extends b_2 {
        @Override
        public void apply(i_2 mvpView) {
            invoke((ProfileEditView) mvpView);
        }

        ShowLoadingCommand() {
            super("showLoading", com.b.a.b.a.a_2.class);
        }

        public void invoke(ProfileEditView view) {
            view.showLoading();
        }
    }

    public class ClearStateCommand extends b_2  {
        @Override
        public void apply(i_2 mvpView) {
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
