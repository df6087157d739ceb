/*
 * Tells the MVP library that ImageViewerActivity holds a PhotoPreviewPresenter in its
 * imageViewerPresenter field. getPresenterFields returns one descriptor, providePresenter builds
 * the presenter directly, and bind assigns it.
 */
package com.redmadrobot.plazius.ui.activity.image_viewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.organization.info.PhotoPreviewPresenter;

public class ImageViewerPresenterFields extends PresenterBinder<ImageViewerActivity> {
    public ImageViewerPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<ImageViewerActivity>> getPresenterFields() {
        java.util.List<PresenterField<ImageViewerActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new ImageViewerPresenterField());
        return presentersInfoList;
    }

    public class ImageViewerPresenterField extends PresenterField<ImageViewerActivity> {
        public ImageViewerPresenterField() {
            // The name imageViewerPresenter differs from the usual "presenter" and must follow the
            // activity field name used in bind.
            super("imageViewerPresenter", PresenterType.LOCAL, null, PhotoPreviewPresenter.class);
        }

        @java.lang.Override
        public void bind(ImageViewerActivity activity, MvpPresenter presenter) {
            activity.imageViewerPresenter = (PhotoPreviewPresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(ImageViewerActivity activity) {
            // No activity state is read, so every instance the library requests comes from the
            // no-argument constructor.
            return new PhotoPreviewPresenter();
        }
    }
}
