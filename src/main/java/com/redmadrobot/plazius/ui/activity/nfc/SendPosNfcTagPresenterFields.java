/*
 * Lets the MVP library give SendPosNfcTagActivity a SendPosNfcTagPresenter. A one-element field
 * list is returned, the presenter comes from the activity's providePresenter method, and bind
 * writes it into the activity's presenter field.
 */
package com.redmadrobot.plazius.ui.activity.nfc;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.ui.activity.nfc.SendPosNfcTagActivity;
import com.redmadrobot.plazius.p.SendPosNfcTagPresenter;

public class SendPosNfcTagPresenterFields extends PresenterBinder<SendPosNfcTagActivity> {
    public SendPosNfcTagPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<SendPosNfcTagActivity>> getPresenterFields() {
        // Capacity 1 fits the single field this activity declares.
        java.util.List<PresenterField<SendPosNfcTagActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new SendPosNfcTagPresenterField());
        return presentersInfoList;
    }

    public class SendPosNfcTagPresenterField extends PresenterField<SendPosNfcTagActivity> {
        public SendPosNfcTagPresenterField() {
            super("presenter", PresenterType.LOCAL, null, SendPosNfcTagPresenter.class);
        }

        @java.lang.Override
        public void bind(SendPosNfcTagActivity activity, MvpPresenter presenter) {
            activity.presenter = (SendPosNfcTagPresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(SendPosNfcTagActivity activity) {
            // Creation is left to the activity, so how the presenter is built is decided there and
            // not in this binder.
            return activity.providePresenter();
        }
    }
}
