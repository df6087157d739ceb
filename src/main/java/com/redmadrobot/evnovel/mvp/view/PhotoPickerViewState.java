package com.redmadrobot.evnovel.mvp.view;

/**
 * Command names here differ from the RefreshView methods they wrap; apply calls the refresh
 * methods, not the names shown.
 */
public class PhotoPickerViewState extends com.b.a.b.a_2<RefreshView> implements RefreshView {
    @Override
    public void hideRefreshing() {
        // hideRefreshing is recorded as ShowCameraCommand, whose apply calls hideRefreshing.
        ShowCameraCommand showCameraCommand = new ShowCameraCommand();
        this.mViewCommands.a(showCameraCommand);

        if (hasNotView()) return;

        for (RefreshView view : mViews) {
            view.hideRefreshing();
        }

        this.mViewCommands.b(showCameraCommand);
    }

    @Override
    public void showRefreshing() {
        // showRefreshing is recorded as ShowGalleryCommand, whose apply calls showRefreshing.
        ShowGalleryCommand showGalleryCommand = new ShowGalleryCommand();
        this.mViewCommands.a(showGalleryCommand);

        if (hasNotView()) return;

        for (RefreshView view : mViews) {
            view.showRefreshing();
        }

        this.mViewCommands.b(showGalleryCommand);
    }

    public class ShowGalleryCommand extends com.b.a.b.b_2<RefreshView> {

        ShowGalleryCommand() {
            // Both commands share one strategy class, so the tag is what tells them apart.
            super("showGallery", com.b.a.b.a.a_2.class);
        }

        @Override
        public void apply(RefreshView view) {
            view.showRefreshing();
        }
    }

    public class ShowCameraCommand extends com.b.a.b.b_2<RefreshView> {

        ShowCameraCommand() {
            super("showCamera", com.b.a.b.a.a_2.class);
        }

        @Override
        public void apply(RefreshView view) {
            view.hideRefreshing();
        }
    }

}
