/*
 * Attaches a ProfileWalletsPresenter to ProfileWalletsActivity under Moxy's binder contract.
 * getPresenterFields returns a single descriptor. Its providePresenter constructs the presenter
 * directly, without consulting the activity, and its bind casts the presenter it receives and
 * assigns it to the activity's presenter field. Both methods cast their Object argument to
 * ProfileWalletsActivity, so another target type throws ClassCastException.
 */
package com.redmadrobot.plazius.ui.activity.profile;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.presenter.profile.ProfileWalletsPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProfileWalletsActivityPresenters extends PresenterBinder<ProfileWalletsActivity>
{
   @Override
   public List<PresenterField<ProfileWalletsActivity>> getPresenterFields()
   {
      // Allocated per call with capacity 1, matching the one descriptor added next.
      List<PresenterField<ProfileWalletsActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new ProfileWalletsPresenterField());
      return presenterFields;
   }

   public class ProfileWalletsPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setProfileWalletsPresenter((ProfileWalletsActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return createProfileWalletsPresenter((ProfileWalletsActivity) target);
      }

      public ProfileWalletsPresenterField()
      {
         // Tag "walletsPresenter" with LOCAL scope and no presenter id. The declared class
         // ProfileWalletsPresenter is the type bind casts to.
         super("walletsPresenter", PresenterType.LOCAL, null, ProfileWalletsPresenter.class);
      }

      public void setProfileWalletsPresenter(ProfileWalletsActivity t, MvpPresenter v)
      {
         // Overwrites any presenter the activity already holds; a foreign MvpPresenter subtype throws
         // ClassCastException.
         t.presenter = (ProfileWalletsPresenter) v;
      }

      public MvpPresenter<?> createProfileWalletsPresenter(ProfileWalletsActivity t)
      {
         // The activity parameter is not read, so the result is a new ProfileWalletsPresenter
         // every time.
         return new ProfileWalletsPresenter();
      }
   }
}
