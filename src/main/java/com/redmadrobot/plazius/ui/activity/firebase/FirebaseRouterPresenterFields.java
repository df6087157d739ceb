/*
 * Wires FirebaseRouterActivity to a SplashPresenter for the MVP library. getPresenterFields
 * describes one LOCAL field named presenter, providePresenter gets the instance from the
 * activity's createPresenter, and bind casts and stores it.
 */
package com.redmadrobot.plazius.ui.activity.firebase;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.l2.SplashPresenter;

import com.redmadrobot.evnovel.ui.activity.firebase.FirebaseRouterActivity;
public class FirebaseRouterPresenterFields extends PresenterBinder<FirebaseRouterActivity> {
    public FirebaseRouterPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<FirebaseRouterActivity>> getPresenterFields() {
        java.util.List<PresenterField<FirebaseRouterActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new FirebaseRouterPresenterField());
        return presentersInfoList;
    }

    public class FirebaseRouterPresenterField extends PresenterField<FirebaseRouterActivity> {
        public FirebaseRouterPresenterField() {
            // The declared class SplashPresenter must agree with both the cast in bind and the
            // type createPresenter returns, or binding fails at runtime.
            super("presenter", PresenterType.LOCAL, null, SplashPresenter.class);
        }

        @java.lang.Override
        public void bind(FirebaseRouterActivity activity, MvpPresenter presenter) {
            activity.presenter = (SplashPresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(FirebaseRouterActivity activity) {
            return activity.createPresenter();
        }
    }
}
