package com.redmadrobot.plazius.ui.activity.split_order;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of SplitInviteActivity.
 */
public class SplitInviteActivityPresenters extends j_2<SplitInviteActivity>
{
   @Override
   public List<a_2<SplitInviteActivity>> getPresenterFields()
   {
      List<a_2<SplitInviteActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new SplitInvitePresenterField());
      return presenterFields;
   }

   public class SplitInvitePresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setSplitInvitePresenter((SplitInviteActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return obtainSplitInvitePresenter((SplitInviteActivity) target);
      }

      public SplitInvitePresenterField()
      {
         // Declared type SplitInvitePresenter; the result of createPresenter must be castable to
         // it in setSplitInvitePresenter.
         super("presenter", null, SplitInvitePresenter.class);
      }

      public void setSplitInvitePresenter(SplitInviteActivity t, g_2 v)
      {
         // Replaces the activity's presenter; a value of another type throws ClassCastException.
         t.presenter = (SplitInvitePresenter) v;
      }

      public g_2<?> obtainSplitInvitePresenter(SplitInviteActivity t)
      {
         // The activity supplies the instance, so how it is built stays in the activity.
         return t.createPresenter();
      }
   }
}
