/*
 * Records refresh-indicator commands for RefreshView so attaching views can be brought up to date,
 * while forwarding each call to the views already attached. hideRefreshing records a
 * ShowCameraCommand and showRefreshing records a ShowGalleryCommand, and each command's apply
 * re-invokes that same view method. Both use AddToEndSingleStrategy, so each class keeps at most
 * one queued instance; after showRefreshing, hideRefreshing, showRefreshing the queue holds the
 * camera command and then the gallery command.
 */
package com.redmadrobot.evnovel.mvp.view;

import com.redmadrobot.plazius.mvp.view.RefreshView;

public class PhotoPickerViewState extends com.arellomobile.mvp.viewstate.MvpViewState<RefreshView> implements RefreshView {
    @Override
    public void hideRefreshing() {
        ShowCameraCommand showCameraCommand = new ShowCameraCommand();
        this.mViewCommands.beforeApply(showCameraCommand);

        // If no view is attached, the command stays recorded and afterApply is not called.
        if (mViews == null || mViews.isEmpty()) return;

        for (RefreshView view : mViews) {
            view.hideRefreshing();
        }

        this.mViewCommands.afterApply(showCameraCommand);
    }

    @Override
    public void showRefreshing() {
        ShowGalleryCommand showGalleryCommand = new ShowGalleryCommand();
        this.mViewCommands.beforeApply(showGalleryCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (RefreshView view : mViews) {
            view.showRefreshing();
        }

        this.mViewCommands.afterApply(showGalleryCommand);
    }

    public class ShowGalleryCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RefreshView> {

        ShowGalleryCommand() {
            super("showGallery", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RefreshView view) {
            view.showRefreshing();
        }
    }

    /**
     * Its apply calls hideRefreshing on the view.
     */
    public class ShowCameraCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RefreshView> {

        ShowCameraCommand() {
            super("showCamera", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RefreshView view) {
            view.hideRefreshing();
        }
    }

}
