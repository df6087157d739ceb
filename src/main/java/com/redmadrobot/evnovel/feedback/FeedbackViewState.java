/*
 * Stands between the feedback presenter and its views: each FeedbackView call is recorded as a
 * Moxy command, sent to every attached view, and kept or dropped according to its strategy. A view
 * that attaches later gets the queued commands replayed through apply. Every method follows the
 * same order: build the command, call beforeApply so the strategy can edit the queue, call each
 * view, then call afterApply. Screen states, upload results, one-shot actions and input errors
 * each use a different strategy. The strategy decides what a newly attached view sees.
 */
package com.redmadrobot.evnovel.feedback;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.redmadrobot.evnovel.model.app.UserInfo;
import com.redmadrobot.evnovel.strategy.InputErrorStrategy;

public class FeedbackViewState extends MvpViewState<FeedbackView> implements FeedbackView {
    /**
     * SingleStateStrategy clears the whole queue in beforeApply before adding this command. A view
     * attached afterwards therefore sees the content state and none of the earlier loading, stub
     * or error commands.
     */
    @Override
    public void showContent(UserInfo userInfo) {

        ShowContentCommand viewCommand = new ShowContentCommand(userInfo);
        this.mViewCommands.beforeApply(viewCommand);
        // When no view is attached, afterApply is skipped. The command is already queued by
        // beforeApply and is applied when a view attaches, so the call is deferred, not lost.
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.showContent(userInfo);
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * This is single-state as well. Of showContent, showStub and showLoading, the most recent call
     * replaces everything queued before it.
     */
    @Override
    public void showStub() {

        ShowStubCommand viewCommand = new ShowStubCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.showStub();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showLoading() {

        ShowLoadingCommand viewCommand = new ShowLoadingCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.showLoading();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * AddToEndSingleStrategy removes any queued command with the same tag and appends this one.
     * Repeated progress calls therefore leave one entry at the end of the queue, after the current
     * screen state.
     */
    @Override
    public void showUploadingProgress() {

        ShowUploadingProgressCommand viewCommand = new ShowUploadingProgressCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.showUploadingProgress();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * This is also add-to-end-single and is not removed after delivery. A view that attaches later
     * runs onSuccessUpload again, in queue order relative to the other kept commands.
     */
    @Override
    public void onSuccessUpload() {

        OnSuccessUploadCommand viewCommand = new OnSuccessUploadCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.onSuccessUpload();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * The error stays queued after delivery. A second error removes the first one's entry because
     * both share the tag showError, so only the newest message is replayed.
     */
    @Override
    public void showError(String errorMessage) {

        ShowErrorCommand viewCommand = new ShowErrorCommand(errorMessage);
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.showError(errorMessage);
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply once the views have received it,
     * so the bottom sheet does not reopen when a view attaches again. If no view was attached, the
     * command waits and runs once on the next attach.
     */
    @Override
    public void showPickPictureBottomSheet() {

        ShowPickPictureBottomSheetCommand viewCommand = new ShowPickPictureBottomSheetCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.showPickPictureBottomSheet();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * This uses the same one-shot rule as the bottom sheet. The permission request reaches a view
     * once and is not repeated on re-attach.
     */
    @Override
    public void requestCameraPermission() {

        RequestCameraPermissionCommand viewCommand = new RequestCameraPermissionCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.requestCameraPermission();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void requestWriteExternalStoragePermission() {

        RequestWriteExternalStoragePermissionCommand viewCommand = new RequestWriteExternalStoragePermissionCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.requestWriteExternalStoragePermission();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Navigation is one-shot too. A view attaching after the call was delivered does not open the
     * camera again.
     */
    @Override
    public void navigateToCamera() {

        NavigateToCameraCommand viewCommand = new NavigateToCameraCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.navigateToCamera();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void navigateToGallery() {

        NavigateToGalleryCommand viewCommand = new NavigateToGalleryCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.navigateToGallery();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * AddToEndStrategy only appends and never removes entries. Each toggle stays queued, and a
     * later view replays them all in order and ends on the latest value. For example, true, false,
     * true leaves the button enabled. The queue grows by one entry per call until a single-state
     * command clears it.
     */
    @Override
    public void setSendFeedBackButtonEnabled(boolean isEnabled) {

        SetSendFeedBackButtonEnabledCommand viewCommand = new SetSendFeedBackButtonEnabledCommand(isEnabled);
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.setSendFeedBackButtonEnabled(isEnabled);
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Queuing is decided by InputErrorStrategy rather than a Moxy built-in strategy. Any change to
     * how email errors persist or clear belongs there.
     */
    @Override
    public void showEmailError(String errorMessage) {

        ShowEmailErrorCommand viewCommand = new ShowEmailErrorCommand(errorMessage);
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.showEmailError(errorMessage);
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * This shares InputErrorStrategy with showEmailError, so both input errors are queued under
     * the same rules.
     */
    @Override
    public void showDescriptionError() {

        ShowDescriptionErrorCommand viewCommand = new ShowDescriptionErrorCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (FeedbackView view : this.mViews) {
            view.showDescriptionError();
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Each nested command stores its arguments, passes a tag and a strategy class to super, and
     * has apply cast the MvpView back to FeedbackView to replay the call. The info field keeps the
     * UserInfo so that a replay shows the same data.
     */
    public class ShowContentCommand extends ViewCommand {
        public final UserInfo info;

        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).showContent(this.info);
        }

        /**
         * The tag and strategy given here are what the queue matches and acts on. Changing either
         * alters which queued commands this one replaces.
         */
        ShowContentCommand(UserInfo userInfo) {
            super("showContent", SingleStateStrategy.class);
            this.info = userInfo;
        }

        public void dispatch(FeedbackView view) {
            view.showContent(this.info);
        }
    }


    public class ShowStubCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).showStub();
        }

        ShowStubCommand() {
            super("showStub", SingleStateStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.showStub();
        }
    }


    public class ShowLoadingCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", SingleStateStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.showLoading();
        }
    }


    public class ShowUploadingProgressCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).showUploadingProgress();
        }

        /**
         * The tag showUploadingProgress is what AddToEndSingleStrategy compares, so this command
         * replaces only earlier progress commands.
         */
        ShowUploadingProgressCommand() {
            super("showUploadingProgress", AddToEndSingleStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.showUploadingProgress();
        }
    }


    public class OnSuccessUploadCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).onSuccessUpload();
        }

        OnSuccessUploadCommand() {
            super("onSuccessUpload", AddToEndSingleStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.onSuccessUpload();
        }
    }


    public class ShowErrorCommand extends ViewCommand {
        public final String errorMessage;

        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).showError(this.errorMessage);
        }

        /**
         * The message is captured once. A replay shows the text from the original call, not a
         * recomputed one.
         */
        ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.errorMessage = message;
        }

        public void dispatch(FeedbackView view) {
            view.showError(this.errorMessage);
        }
    }


    public class ShowPickPictureBottomSheetCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).showPickPictureBottomSheet();
        }

        ShowPickPictureBottomSheetCommand() {
            // A one-execution command is removed after its first delivery. This command therefore
            // never builds up in the queue across attaches.
            super("showPickPictureBottomSheet", OneExecutionStateStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.showPickPictureBottomSheet();
        }
    }


    public class RequestCameraPermissionCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).requestCameraPermission();
        }

        RequestCameraPermissionCommand() {
            super("requestCameraPermission", OneExecutionStateStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.requestCameraPermission();
        }
    }


    public class RequestWriteExternalStoragePermissionCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).requestWriteExternalStoragePermission();
        }

        RequestWriteExternalStoragePermissionCommand() {
            super("requestWriteExternalStoragePermission", OneExecutionStateStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.requestWriteExternalStoragePermission();
        }
    }


    public class NavigateToCameraCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).navigateToCamera();
        }

        NavigateToCameraCommand() {
            super("navigateToCamera", OneExecutionStateStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.navigateToCamera();
        }
    }


    public class NavigateToGalleryCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).navigateToGallery();
        }

        NavigateToGalleryCommand() {
            super("navigateToGallery", OneExecutionStateStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.navigateToGallery();
        }
    }


    public class SetSendFeedBackButtonEnabledCommand extends ViewCommand {
        /**
         * Each command holds the value for its own call. This is why replaying the appended
         * commands in order leaves the button in the state set by the last call.
         */
        public final boolean isEnabled;

        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).setSendFeedBackButtonEnabled(this.isEnabled);
        }

        SetSendFeedBackButtonEnabledCommand(boolean isEnabled) {
            super("setSendFeedBackButtonEnabled", AddToEndStrategy.class);
            this.isEnabled = isEnabled;
        }

        public void dispatch(FeedbackView view) {
            view.setSendFeedBackButtonEnabled(this.isEnabled);
        }
    }


    public class ShowEmailErrorCommand extends ViewCommand {
        public final String errorMessage;

        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).showEmailError(this.errorMessage);
        }

        ShowEmailErrorCommand(String message) {
            // The message is stored so InputErrorStrategy's queue can replay the exact email error
            // text.
            super("showEmailError", InputErrorStrategy.class);
            this.errorMessage = message;
        }

        public void dispatch(FeedbackView view) {
            view.showEmailError(this.errorMessage);
        }
    }


    public class ShowDescriptionErrorCommand extends ViewCommand {


        @Override
        public void apply(MvpView view) {
            ((FeedbackView) view).showDescriptionError();
        }

        ShowDescriptionErrorCommand() {
            // This command carries no argument. Replaying it only calls showDescriptionError again
            // on the attached view.
            super("showDescriptionError", InputErrorStrategy.class);
        }

        public void dispatch(FeedbackView view) {
            view.showDescriptionError();
        }
    }

}
