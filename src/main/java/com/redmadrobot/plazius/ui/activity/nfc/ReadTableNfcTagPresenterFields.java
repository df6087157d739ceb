/*
 * Gives ReadTableNfcTagActivity a CheckinTablePresenter through the MVP library.
 * getPresenterFields describes one LOCAL field named presenter, providePresenter asks the
 * activity's providePresenter method for the instance, and bind casts and stores it.
 */
package com.redmadrobot.plazius.ui.activity.nfc;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.ui.activity.nfc.ReadTableNfcTagActivity;
import com.redmadrobot.plazius.p.CheckinTablePresenter;

public class ReadTableNfcTagPresenterFields extends PresenterBinder<ReadTableNfcTagActivity> {
    public ReadTableNfcTagPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<ReadTableNfcTagActivity>> getPresenterFields() {
        java.util.List<PresenterField<ReadTableNfcTagActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new ReadTableNfcTagPresenterField());
        return presentersInfoList;
    }

    public class ReadTableNfcTagPresenterField extends PresenterField<ReadTableNfcTagActivity> {
        public ReadTableNfcTagPresenterField() {
            // CheckinTablePresenter here must match the cast in bind. If the activity returned a
            // presenter of another class, bind would fail with ClassCastException.
            super("presenter", PresenterType.LOCAL, null, CheckinTablePresenter.class);
        }

        @java.lang.Override
        public void bind(ReadTableNfcTagActivity activity, MvpPresenter presenter) {
            activity.presenter = (CheckinTablePresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(ReadTableNfcTagActivity activity) {
            return activity.providePresenter();
        }
    }
}
