/*
 * Moxy presenter binder for CheckInChequeCodeFragment2 with one field entry. providePresenter asks
 * the fragment's createPresenter for the instance. bind casts it to ChequeCodePresenter and stores
 * it in the fragment's presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.checkin;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.orderupdating.ChequeCodePresenter;

import java.util.ArrayList;
import java.util.List;

public class PresenterFieldsHolder extends PresenterBinder<CheckInChequeCodeFragment2> {

  @Override
  public List<PresenterField<CheckInChequeCodeFragment2>> getPresenterFields() {
    List<PresenterField<CheckInChequeCodeFragment2>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new ChequeCodePresenterField());
    return presenterBinders;
  }

  public class ChequeCodePresenterField extends PresenterField {

    public ChequeCodePresenterField() {
      // The tag equals the target field name, and LOCAL scopes the presenter to this fragment's
      // delegate.
      super("presenter", PresenterType.LOCAL, null, ChequeCodePresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((CheckInChequeCodeFragment2) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return createPresenter((CheckInChequeCodeFragment2) delegate);
    }

    public void setPresenter(CheckInChequeCodeFragment2 target, MvpPresenter presenter) {
      target.presenter = (ChequeCodePresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(CheckInChequeCodeFragment2 delegate) {
      // The fragment decides how the presenter is built. It must produce a ChequeCodePresenter, or
      // setPresenter's cast throws ClassCastException.
      return delegate.createPresenter();
    }
  }
}
