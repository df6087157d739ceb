/*
 * Connects HistoryListActivity to a HistoryListPresenter for the MVP library. It lists one LOCAL
 * field named presenter, whose instance comes from the activity's createPresenter and is written
 * back by bind.
 */
package com.redmadrobot.plazius.ui.activity.history;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presenter.profile.HistoryListPresenter;

import com.redmadrobot.evnovel.ui.activity.history.HistoryListActivity;
public class HistoryListPresenterFields extends PresenterBinder<HistoryListActivity> {
    public HistoryListPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<HistoryListActivity>> getPresenterFields() {
        // Builds a new single-entry list on each call, so no field descriptor is shared between
        // calls.
        java.util.List<PresenterField<HistoryListActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new HistoryListPresenterField());
        return presentersInfoList;
    }

    public class HistoryListPresenterField extends PresenterField<HistoryListActivity> {
        public HistoryListPresenterField() {
            // The string "presenter" and the class passed here describe the same field that bind
            // assigns, so they must change together with the activity's field.
            super("presenter", PresenterType.LOCAL, null, HistoryListPresenter.class);
        }

        @java.lang.Override
        public void bind(HistoryListActivity activity, MvpPresenter presenter) {
            activity.presenter = (HistoryListPresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(HistoryListActivity activity) {
            return activity.createPresenter();
        }
    }
}
