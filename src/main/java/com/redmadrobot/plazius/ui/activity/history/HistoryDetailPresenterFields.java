/*
 * Supplies HistoryDetailActivity with a HistoryDetailPresenter through the MVP library. The one
 * field listed by getPresenterFields is created by calling the activity's providePresenter method,
 * and bind then assigns it to the activity's presenter field.
 */
package com.redmadrobot.plazius.ui.activity.history;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.m2.HistoryDetailPresenter;

public class HistoryDetailPresenterFields extends PresenterBinder<HistoryDetailActivity> {
    public HistoryDetailPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<HistoryDetailActivity>> getPresenterFields() {
        java.util.List<PresenterField<HistoryDetailActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new HistoryDetailPresenterField());
        return presentersInfoList;
    }

    public class HistoryDetailPresenterField extends PresenterField<HistoryDetailActivity> {
        public HistoryDetailPresenterField() {
            super("presenter", PresenterType.LOCAL, null, HistoryDetailPresenter.class);
        }

        @java.lang.Override
        public void bind(HistoryDetailActivity activity, MvpPresenter presenter) {
            activity.presenter = (HistoryDetailPresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(HistoryDetailActivity activity) {
            // Here the activity's method is named providePresenter, not createPresenter as in the
            // sibling binders, and renaming it would break this call.
            return activity.providePresenter();
        }
    }
}
