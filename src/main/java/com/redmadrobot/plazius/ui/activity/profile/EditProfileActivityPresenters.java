package com.redmadrobot.plazius.ui.activity.profile;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of EditProfileActivity, sized 1 to match.
 */
public class EditProfileActivityPresenters extends j_2<EditProfileActivity>
{
   @Override
   public List<a_2<EditProfileActivity>> getPresenterFields()
   {
      List<a_2<EditProfileActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new EditProfilePresenterField());
      return presenterFields;
   }

   public class EditProfilePresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setEditProfilePresenter((EditProfileActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return createEditProfilePresenter((EditProfileActivity) target);
      }

      public EditProfilePresenterField()
      {
         // The tag "editPresenter" differs from the field name presenter that bind writes; the
         // created type is EditProfilePresenter.
         super("editPresenter", null, EditProfilePresenter.class);
      }

      public void setEditProfilePresenter(EditProfileActivity t, g_2 v)
      {
         // Any g_2 that is not an EditProfilePresenter fails this cast with ClassCastException.
         t.presenter = (EditProfilePresenter) v;
      }

      public g_2<?> createEditProfilePresenter(EditProfileActivity t)
      {
         // Built directly with no arguments; the activity passed in is unused.
         return new EditProfilePresenter();
      }
   }
}
