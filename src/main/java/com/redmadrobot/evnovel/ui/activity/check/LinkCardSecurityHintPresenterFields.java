/*
 * Lets Moxy attach an AboutSecurityPresenter to LinkCardSecurityHintActivity. The single
 * descriptor from getPresenterFields both builds the presenter and writes it into the activity's
 * presenter field, and the library decides when each of these steps runs.
 */
package com.redmadrobot.evnovel.ui.activity.check;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.check.LinkCardSecurityHintActivity;
public class LinkCardSecurityHintPresenterFields extends PresenterBinder<LinkCardSecurityHintActivity> {
    public class LinkCardSecurityHintPresenterField extends PresenterField<LinkCardSecurityHintActivity> {

        public LinkCardSecurityHintPresenterField() {
            super("presenter", PresenterType.LOCAL, null, AboutSecurityPresenter.class);
        }

        @Override
        public void bind(LinkCardSecurityHintActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes anything other than an
            // AboutSecurityPresenter, the class declared in the constructor.
            target.presenter = (AboutSecurityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LinkCardSecurityHintActivity target) {
            // The presenter is built with its no-argument constructor, so the activity has no say
            // in how it is set up.
            return new AboutSecurityPresenter();
        }
    }

    @Override
    public List<PresenterField<LinkCardSecurityHintActivity>> getPresenterFields() {
        List<PresenterField<LinkCardSecurityHintActivity>> presenters = new ArrayList<>(1);
        presenters.add(new LinkCardSecurityHintPresenterField());
        return presenters;
    }
}
