/*
 * Moxy presenter binder for AddEmailDialog, which sits in this package. For the one field entry,
 * providePresenter defers to the dialog's own createPresenter factory. bind then casts the result
 * to AddEmailDialogPresenter and stores it in the dialog's presenter field.
 */
package com.redmadrobot.plazius.ui.dialog.quitorder;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenterFields extends PresenterBinder<AddEmailDialog> {

  @Override
  public List<PresenterField<AddEmailDialog>> getPresenterFields() {
    List<PresenterField<AddEmailDialog>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new AddEmailPresenterField());
    return presenterBinders;
  }

  public class AddEmailPresenterField extends PresenterField {

    public AddEmailPresenterField() {
      // The tag repeats the target field's name, and LOCAL ties the presenter to this dialog's
      // delegate.
      super("presenter", PresenterType.LOCAL, null, AddEmailDialogPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((AddEmailDialog) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return createPresenter((AddEmailDialog) delegate);
    }

    public void setPresenter(AddEmailDialog target, MvpPresenter presenter) {
      target.presenter = (AddEmailDialogPresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(AddEmailDialog delegate) {
      // Creation is left to the dialog. Its factory must return an AddEmailDialogPresenter, or the
      // cast in setPresenter throws ClassCastException.
      return delegate.createPresenter();
    }
  }
}
