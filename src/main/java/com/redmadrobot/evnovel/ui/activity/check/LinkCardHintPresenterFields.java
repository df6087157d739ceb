/*
 * Tells the Moxy MVP library how to inject a BindCardOfferPresenter into LinkCardHintActivity.
 * getPresenterFields hands over one field descriptor, and the library asks it for a presenter
 * through providePresenter when none is stored. bind then writes that presenter into the activity.
 */
package com.redmadrobot.evnovel.ui.activity.check;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.check.LinkCardHintActivity;
public class LinkCardHintPresenterFields extends PresenterBinder<LinkCardHintActivity> {
    public class LinkCardHintPresenterField extends PresenterField<LinkCardHintActivity> {

        public LinkCardHintPresenterField() {
            // LOCAL scopes the presenter to this activity instance, and the tag "presenter"
            // repeats the name of the field that bind writes.
            super("presenter", PresenterType.LOCAL, null, BindCardOfferPresenter.class);
        }

        @Override
        public void bind(LinkCardHintActivity target, MvpPresenter presenter) {
            target.presenter = (BindCardOfferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LinkCardHintActivity target) {
            // Creation is left to the activity's createPresenter, so the activity decides how the
            // presenter is set up.
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<LinkCardHintActivity>> getPresenterFields() {
        List<PresenterField<LinkCardHintActivity>> presenters = new ArrayList<>(1);
        presenters.add(new LinkCardHintPresenterField());
        return presenters;
    }
}
