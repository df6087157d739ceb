/*
 * Wires a ProfilePresenter into AboutActivity for the Moxy MVP library. getPresenterFields exposes
 * one field descriptor: its providePresenter builds a presenter, and its bind stores a presenter
 * it is given in the activity's presenter field.
 */
package com.redmadrobot.plazius.ui.activity.profile;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presenter.profile.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

public class AboutActivityPresenters extends PresenterBinder<AboutActivity>
{
   @Override
   public List<PresenterField<AboutActivity>> getPresenterFields()
   {
      List<PresenterField<AboutActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new AboutPresenterField());
      return presenterFields;
   }

   public class AboutPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setAboutPresenter((AboutActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return createAboutPresenter((AboutActivity) target);
      }

      public AboutPresenterField()
      {
         // Sets the tag "aboutPresenter", LOCAL scope and no presenter id, and declares
         // ProfilePresenter as the class, which is the type bind casts to.
         super("aboutPresenter", PresenterType.LOCAL, null, ProfilePresenter.class);
      }

      public void setAboutPresenter(AboutActivity t, MvpPresenter v)
      {
         t.presenter = (ProfilePresenter) v;
      }

      public MvpPresenter<?> createAboutPresenter(AboutActivity t)
      {
         // The activity argument is unused, so each call returns a new ProfilePresenter that holds
         // no state from the activity.
         return new ProfilePresenter();
      }
   }

}
