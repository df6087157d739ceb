/*
 * Moxy presenter binder for CheckFragment2. Its one field entry, tagged "localOrderPresenter",
 * gets a CheckPresenter from the fragment's createPresenter via providePresenter. bind then stores
 * that instance in the fragment's localOrderPresenter field.
 */
package com.redmadrobot.plazius.ui.fragment.check;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.payment.CheckPresenter;

import java.util.ArrayList;
import java.util.List;

public class LocalOrderPresenterFields extends PresenterBinder<CheckFragment2> {

  @Override
  public List<PresenterField<CheckFragment2>> getPresenterFields() {
    List<PresenterField<CheckFragment2>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new LocalOrderPresenterField());
    return presenterBinders;
  }

  public class LocalOrderPresenterField extends PresenterField {

    public LocalOrderPresenterField() {
      // The tag repeats the target field's name, and LOCAL ties the presenter to this fragment's
      // delegate.
      super("localOrderPresenter", PresenterType.LOCAL, null, CheckPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((CheckFragment2) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return createPresenter((CheckFragment2) delegate);
    }

    public void setPresenter(CheckFragment2 target, MvpPresenter presenter) {
      target.localOrderPresenter = (CheckPresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(CheckFragment2 delegate) {
      // If the fragment's factory returns anything other than a CheckPresenter, the cast in
      // setPresenter fails at bind time.
      return delegate.createPresenter();
    }
  }
}
