/*
 * Binds an EditProfilePresenter into EditProfileActivity through Moxy's PresenterBinder. The
 * binder publishes one descriptor, in a list allocated on each call. That descriptor builds
 * presenters with a plain constructor, and bind assigns the presenter it receives to the
 * activity's presenter field.
 */
package com.redmadrobot.plazius.ui.activity.profile;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter;

import java.util.ArrayList;
import java.util.List;

public class EditProfileActivityPresenters extends PresenterBinder<EditProfileActivity>
{
   @Override
   public List<PresenterField<EditProfileActivity>> getPresenterFields()
   {
      // Capacity 1 fits the single descriptor added below. A new list is returned each call, so no
      // list state carries over between calls.
      List<PresenterField<EditProfileActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new EditProfilePresenterField());
      return presenterFields;
   }

   public class EditProfilePresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setEditProfilePresenter((EditProfileActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return createEditProfilePresenter((EditProfileActivity) target);
      }

      public EditProfilePresenterField()
      {
         // The tag "editPresenter" differs from the name of the activity field that bind writes,
         // which is presenter. Scope is LOCAL and the presenter id is null.
         super("editPresenter", PresenterType.LOCAL, null, EditProfilePresenter.class);
      }

      public void setEditProfilePresenter(EditProfileActivity t, MvpPresenter v)
      {
         // Any MvpPresenter that is not an EditProfilePresenter fails this cast with ClassCastException.
         t.presenter = (EditProfilePresenter) v;
      }

      public MvpPresenter<?> createEditProfilePresenter(EditProfileActivity t)
      {
         // Ignores the activity it is given, so every call yields a new EditProfilePresenter.
         return new EditProfilePresenter();
      }
   }
}
