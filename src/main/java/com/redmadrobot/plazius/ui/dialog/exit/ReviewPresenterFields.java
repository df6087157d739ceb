/*
 * Moxy presenter binder for LogoutConfirmDialog with a single field entry. Moxy's delegate reads
 * getPresenterFields and calls providePresenter to build an ExitPresenter under the tag
 * "presenter". It then passes that instance to bind, which stores it in the dialog's presenter
 * field.
 */
package com.redmadrobot.plazius.ui.dialog.exit;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presenter.profile.ExitPresenter;
import com.redmadrobot.evnovel.ui.dialog.exit.LogoutConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ReviewPresenterFields extends PresenterBinder<LogoutConfirmDialog> {

  @Override
  public List<PresenterField<LogoutConfirmDialog>> getPresenterFields() {
    List<PresenterField<LogoutConfirmDialog>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new ReviewPresenterField());
    return presenterBinders;
  }

  public class ReviewPresenterField extends PresenterField {

    public ReviewPresenterField() {
      // The tag matches the dialog's field name, and LOCAL scopes the presenter to this dialog's
      // delegate.
      super("presenter", PresenterType.LOCAL, null, ExitPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((LogoutConfirmDialog) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return createPresenter((LogoutConfirmDialog) delegate);
    }

    public void setPresenter(LogoutConfirmDialog target, MvpPresenter presenter) {
      // The cast holds because providePresenter only ever creates ExitPresenter instances.
      target.presenter = (ExitPresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(LogoutConfirmDialog delegate) {
      // The presenter is built with the no-argument constructor, so the dialog has no hook to pass
      // it anything.
      return new ExitPresenter();
    }
  }
}
