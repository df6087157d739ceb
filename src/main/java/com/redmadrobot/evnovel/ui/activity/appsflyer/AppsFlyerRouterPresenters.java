/*
 * Attaches a DeepLinkPresenter to AppsFlyerRouterActivity. The single field descriptor returned by
 * getPresenterFields builds the presenter with a no-argument constructor. When the library calls
 * bind, the descriptor stores that presenter in the activity's presenter field. The activity
 * passed to getPresenter is not read, so nothing from the activity feeds into building the
 * presenter.
 */
package com.redmadrobot.evnovel.ui.activity.appsflyer;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.presenters.deeplink.DeepLinkPresenter;

import java.util.ArrayList;
import java.util.List;

public class AppsFlyerRouterPresenters extends PresenterBinder<AppsFlyerRouterActivity> {

    @Override
    public List<PresenterField<AppsFlyerRouterActivity>> getPresenterFields() {
        List<PresenterField<AppsFlyerRouterActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new AppsFlyerRouterPresenterField());

        return presenterFields;
    }

    public class AppsFlyerRouterPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            // The target must be an AppsFlyerRouterActivity; any other object fails the cast with
            // ClassCastException.
            setPresenter((AppsFlyerRouterActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((AppsFlyerRouterActivity) target);
        }

        public AppsFlyerRouterPresenterField() {
            super("presenter", PresenterType.LOCAL, null, DeepLinkPresenter.class);
        }

        public void setPresenter(AppsFlyerRouterActivity ui, MvpPresenter presenter) {
            ui.presenter = (DeepLinkPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(AppsFlyerRouterActivity ui) {
            // Each call returns a newly constructed DeepLinkPresenter and ignores the ui argument.
            return new DeepLinkPresenter();
        }
    }
}
