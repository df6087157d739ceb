/*
 * Lets the MVP library fill DeepLinkRouterActivity's presenter field with a DeepLinkPresenter. The
 * one-element list from getPresenterFields describes the field, providePresenter leaves creation
 * to the activity's createPresenter, and bind assigns the result back.
 */
package com.redmadrobot.plazius.ui.activity.deeplink;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.i.DeepLinkPresenter;

import com.redmadrobot.evnovel.ui.activity.deeplink.DeepLinkRouterActivity;
public class DeepLinkRouterPresenterFields extends PresenterBinder<DeepLinkRouterActivity> {
    public DeepLinkRouterPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<DeepLinkRouterActivity>> getPresenterFields() {
        java.util.List<PresenterField<DeepLinkRouterActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new DeepLinkRouterPresenterField());
        return presentersInfoList;
    }

    public class DeepLinkRouterPresenterField extends PresenterField<DeepLinkRouterActivity> {
        public DeepLinkRouterPresenterField() {
            // The field name "presenter" must match the activity field that bind writes. LOCAL
            // scope and a null tag are passed along with the presenter class.
            super("presenter", PresenterType.LOCAL, null, DeepLinkPresenter.class);
        }

        @java.lang.Override
        public void bind(DeepLinkRouterActivity activity, MvpPresenter presenter) {
            activity.presenter = (DeepLinkPresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(DeepLinkRouterActivity activity) {
            // Delegating here means the activity, not this binder, decides how the presenter is
            // built.
            return activity.createPresenter();
        }
    }
}
