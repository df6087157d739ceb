/*
 * Moxy presenter binder for CheckInRpkFragment2. Its single entry builds an RpkPresenter through
 * the fragment's createPresenter in providePresenter. bind then stores it in the fragment's
 * presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.checkin;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.orderupdating.RpkPresenter;

import java.util.ArrayList;
import java.util.List;

public class ScreenPresenterFields extends PresenterBinder<CheckInRpkFragment2> {

  @Override
  public List<PresenterField<CheckInRpkFragment2>> getPresenterFields() {
    List<PresenterField<CheckInRpkFragment2>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new ScreenPresenterField());
    return presenterBinders;
  }

  public class ScreenPresenterField extends PresenterField {

    public ScreenPresenterField() {
      // Tag "presenter" mirrors the field name, and LOCAL keeps one presenter per fragment
      // delegate.
      super("presenter", PresenterType.LOCAL, null, RpkPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((CheckInRpkFragment2) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return createPresenter((CheckInRpkFragment2) delegate);
    }

    public void setPresenter(CheckInRpkFragment2 target, MvpPresenter presenter) {
      // Throws ClassCastException if the fragment's factory returned a presenter that is not an
      // RpkPresenter.
      target.presenter = (RpkPresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(CheckInRpkFragment2 delegate) {
      return delegate.createPresenter();
    }
  }
}
