package com.redmadrobot.plazius.ui.activity.profile;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presenter.profile.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of AboutActivity; each entry both creates the presenter and
 * writes it into the activity.
 */
public class AboutActivityPresenters extends j_2<AboutActivity>
{
   @Override
   public List<a_2<AboutActivity>> getPresenterFields()
   {
      List<a_2<AboutActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new AboutPresenterField());
      return presenterFields;
   }

   public class AboutPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         // The target must be an AboutActivity, or this cast throws ClassCastException.
         setAboutPresenter((AboutActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return createAboutPresenter((AboutActivity) target);
      }

      public AboutPresenterField()
      {
         // The tag "aboutPresenter" names this field; the created type is ProfilePresenter, so the
         // cast in setAboutPresenter holds.
         super("aboutPresenter", null, ProfilePresenter.class);
      }

      public void setAboutPresenter(AboutActivity t, g_2 v)
      {
         t.presenter = (ProfilePresenter) v;
      }

      public g_2<?> createAboutPresenter(AboutActivity t)
      {
         // A fresh presenter per call; the activity is not consulted.
         return new ProfilePresenter();
      }
   }

}
