/*
 * Tells the MVP library how to give OrganizationInfoPopupCheckInActivity its presenter.
 * getPresenterFields lists one field, providePresenter builds the instance through the activity's
 * own createPresenter, and bind stores it in the activity's presenter field. The field is
 * registered as LOCAL, so it belongs to this view rather than being a global presenter.
 */
package com.redmadrobot.plazius.ui.activity.checkin_popup_orginfo;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.orderdetails.OrganizationInfoPopupPresenter;

public class OrganizationInfoPopupCheckInPresenterFields extends PresenterBinder<OrganizationInfoPopupCheckInActivity> {
    public OrganizationInfoPopupCheckInPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<OrganizationInfoPopupCheckInActivity>> getPresenterFields() {
        // Capacity 1 matches the single presenter field this activity exposes, and a new list is
        // built on every call.
        java.util.List<PresenterField<OrganizationInfoPopupCheckInActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new OrganizationInfoPopupCheckInPresenterField());
        return presentersInfoList;
    }

    public class OrganizationInfoPopupCheckInPresenterField extends PresenterField<OrganizationInfoPopupCheckInActivity> {
        public OrganizationInfoPopupCheckInPresenterField() {
            super("presenter", PresenterType.LOCAL, null, OrganizationInfoPopupPresenter.class);
        }

        @java.lang.Override
        public void bind(OrganizationInfoPopupCheckInActivity activity, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library hands over anything other than an
            // OrganizationInfoPopupPresenter.
            activity.presenter = (OrganizationInfoPopupPresenter) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(OrganizationInfoPopupCheckInActivity activity) {
            return activity.createPresenter();
        }
    }
}
