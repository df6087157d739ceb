/*
 * Connects a SplitInvitePresenter to SplitInviteActivity under Moxy's PresenterBinder. The binder
 * offers one descriptor. Creation goes through the activity's createPresenter, and bind then
 * places the presenter it receives into the activity's presenter field, cast to
 * SplitInvitePresenter.
 */
package com.redmadrobot.plazius.ui.activity.split_order;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter;

import java.util.ArrayList;
import java.util.List;

public class SplitInviteActivityPresenters extends PresenterBinder<SplitInviteActivity>
{
   @Override
   public List<PresenterField<SplitInviteActivity>> getPresenterFields()
   {
      // Each call allocates a new list sized for the one descriptor.
      List<PresenterField<SplitInviteActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new SplitInvitePresenterField());
      return presenterFields;
   }

   public class SplitInvitePresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setSplitInvitePresenter((SplitInviteActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return obtainSplitInvitePresenter((SplitInviteActivity) target);
      }

      public SplitInvitePresenterField()
      {
         // Uses the tag "presenter", LOCAL scope and no presenter id, with SplitInvitePresenter as
         // the declared class.
         super("presenter", PresenterType.LOCAL, null, SplitInvitePresenter.class);
      }

      public void setSplitInvitePresenter(SplitInviteActivity t, MvpPresenter v)
      {
         // Overwrites whatever the activity held before. Any other MvpPresenter subtype throws
         // ClassCastException.
         t.presenter = (SplitInvitePresenter) v;
      }

      public MvpPresenter<?> obtainSplitInvitePresenter(SplitInviteActivity t)
      {
         // The activity instance builds its own presenter, so how the presenter is configured
         // depends on that activity's createPresenter.
         return t.createPresenter();
      }
   }
}
