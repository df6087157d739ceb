package com.redmadrobot.plazius.ui.activity.split_order;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.main.di.SubOrderWaitingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of SubOrderWaitingActivity; the capacity of 1 matches the one
 * entry added.
 */
public class SubOrderWaitingActivityPresenters extends j_2<SubOrderWaitingActivity>
{
   @Override
   public List<a_2<SubOrderWaitingActivity>> getPresenterFields()
   {
      List<a_2<SubOrderWaitingActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new SubOrderWaitingPresenterField());
      return presenterFields;
   }

   public class SubOrderWaitingPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setSubOrderWaitingPresenter((SubOrderWaitingActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return obtainSubOrderWaitingPresenter((SubOrderWaitingActivity) target);
      }

      public SubOrderWaitingPresenterField()
      {
         // Tag "presenter" with type SubOrderWaitingPresenter; the cast in
         // setSubOrderWaitingPresenter depends on this type.
         super("presenter", null, SubOrderWaitingPresenter.class);
      }

      public void setSubOrderWaitingPresenter(SubOrderWaitingActivity t, g_2 v)
      {
         // Overwrites the activity's field; a mismatched presenter throws ClassCastException.
         t.presenter = (SubOrderWaitingPresenter) v;
      }

      public g_2<?> obtainSubOrderWaitingPresenter(SubOrderWaitingActivity t)
      {
         // The activity builds the presenter itself, so inputs it needs must already be available
         // here.
         return t.createPresenter();
      }
   }
}
