/*
 * Moxy presenter binder for CheckInTableFragment2. Moxy's delegate reads the single field entry
 * and obtains a CheckInTablePresenter2 through providePresenter, which calls the fragment's
 * createPresenter. It hands that instance to bind, which writes it into the fragment's presenter
 * field.
 */
package com.redmadrobot.plazius.ui.fragment.checkin;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInTablePresenter2;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.checkin.CheckInTableFragment2;
public class DetailPresenterFields extends PresenterBinder<CheckInTableFragment2> {

  @Override
  public List<PresenterField<CheckInTableFragment2>> getPresenterFields() {
    List<PresenterField<CheckInTableFragment2>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new DetailPresenterField());
    return presenterBinders;
  }

  public class DetailPresenterField extends PresenterField {

    public DetailPresenterField() {
      // Tag "presenter" names the target field, and LOCAL keeps the instance tied to this
      // fragment's delegate.
      super("presenter", PresenterType.LOCAL, null, CheckInTablePresenter2.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((CheckInTableFragment2) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return createPresenter((CheckInTableFragment2) delegate);
    }

    public void setPresenter(CheckInTableFragment2 target, MvpPresenter presenter) {
      // The fragment is in another package, so this field must be public. The cast throws if
      // createPresenter returns a different presenter type.
      target.presenter = (CheckInTablePresenter2) presenter;
    }

    public MvpPresenter<?> createPresenter(CheckInTableFragment2 delegate) {
      return delegate.createPresenter();
    }
  }
}
