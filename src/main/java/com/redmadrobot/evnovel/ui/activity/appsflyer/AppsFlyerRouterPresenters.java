package com.redmadrobot.evnovel.ui.activity.appsflyer;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.presenters.deeplink.DeepLinkPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of AppsFlyerRouterActivity, typed as DeepLinkPresenter.
 */
public class AppsFlyerRouterPresenters extends j_2<AppsFlyerRouterActivity> {

    @Override
    public List<a_2<AppsFlyerRouterActivity>> getPresenterFields() {
        List<a_2<AppsFlyerRouterActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new AppsFlyerRouterPresenterField());

        return presenterFields;
    }

    public class AppsFlyerRouterPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((AppsFlyerRouterActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((AppsFlyerRouterActivity) target);
        }

        public AppsFlyerRouterPresenterField() {
            super("presenter", null, DeepLinkPresenter.class);
        }

        public void setPresenter(AppsFlyerRouterActivity ui, g_2 presenter) {
            // The cast fails with ClassCastException if anything other than a DeepLinkPresenter is
            // bound.
            ui.presenter = (DeepLinkPresenter) presenter;
        }

        public g_2<?> getPresenter(AppsFlyerRouterActivity ui) {
            // Built with the no-argument constructor, so nothing from the activity reaches the new
            // presenter.
            return new DeepLinkPresenter();
        }
    }
}
