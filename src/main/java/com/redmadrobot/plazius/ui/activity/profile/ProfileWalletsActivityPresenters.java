package com.redmadrobot.plazius.ui.activity.profile;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.presenter.profile.ProfileWalletsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of ProfileWalletsActivity; the list is sized 1 for that one
 * entry.
 */
public class ProfileWalletsActivityPresenters extends j_2<ProfileWalletsActivity>
{
   @Override
   public List<a_2<ProfileWalletsActivity>> getPresenterFields()
   {
      List<a_2<ProfileWalletsActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new ProfileWalletsPresenterField());
      return presenterFields;
   }

   public class ProfileWalletsPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setProfileWalletsPresenter((ProfileWalletsActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return createProfileWalletsPresenter((ProfileWalletsActivity) target);
      }

      public ProfileWalletsPresenterField()
      {
         // The tag "walletsPresenter" names this field; ProfileWalletsPresenter is the type later
         // cast in setProfileWalletsPresenter.
         super("walletsPresenter", null, ProfileWalletsPresenter.class);
      }

      public void setProfileWalletsPresenter(ProfileWalletsActivity t, g_2 v)
      {
         // Overwrites any presenter the activity already holds; a foreign g_2 subtype throws
         // ClassCastException.
         t.presenter = (ProfileWalletsPresenter) v;
      }

      public g_2<?> createProfileWalletsPresenter(ProfileWalletsActivity t)
      {
         // Created without the activity, so a new instance carries no state from earlier ones.
         return new ProfileWalletsPresenter();
      }
   }
}
