/*
 * Registers FeedBackActivity's single presenter field with the MVP library. getPresenterFields
 * returns one field descriptor whose providePresenter builds a FeedbackPresenter directly, and
 * whose bind writes the instance into the activity's presenter field.
 */
package com.redmadrobot.plazius.ui.activity.feedback;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.k.FeedbackPresenter;

public class FeedBackPresenterFields extends PresenterBinder<FeedBackActivity> {
    public FeedBackPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<FeedBackActivity>> getPresenterFields() {
        java.util.List<PresenterField<FeedBackActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new FeedBackPresenterField());
        return presentersInfoList;
    }

    public class FeedBackPresenterField extends PresenterField<FeedBackActivity> {
        public FeedBackPresenterField() {
            super("presenter", PresenterType.LOCAL, null, FeedbackPresenter.class);
        }

        @java.lang.Override
        public void bind(FeedBackActivity activity, MvpPresenter presenter) {
            activity.presenter = (FeedbackPresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(FeedBackActivity activity) {
            // Unlike the binders that delegate to their activity, this one builds the presenter
            // itself with the no-argument constructor, so the activity has no say in how it is
            // created.
            return new FeedbackPresenter();
        }
    }
}
