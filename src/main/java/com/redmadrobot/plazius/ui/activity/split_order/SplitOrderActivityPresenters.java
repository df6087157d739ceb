package com.redmadrobot.plazius.ui.activity.split_order;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.main.di.SplitOrderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of SplitOrderActivity.
 */
public class SplitOrderActivityPresenters extends j_2<SplitOrderActivity>
{
   @Override
   public List<a_2<SplitOrderActivity>> getPresenterFields()
   {
      List<a_2<SplitOrderActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new SplitOrderPresenterField());
      return presenterFields;
   }

   public class SplitOrderPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setSplitOrderPresenter((SplitOrderActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return obtainSplitOrderPresenter((SplitOrderActivity) target);
      }

      public SplitOrderPresenterField()
      {
         // Declared type SplitOrderPresenter under the tag "presenter"; setSplitOrderPresenter
         // casts to this same type.
         super("presenter", null, SplitOrderPresenter.class);
      }

      public void setSplitOrderPresenter(SplitOrderActivity t, g_2 v)
      {
         // Any g_2 that is not a SplitOrderPresenter fails here with ClassCastException.
         t.presenter = (SplitOrderPresenter) v;
      }

      public g_2<?> obtainSplitOrderPresenter(SplitOrderActivity t)
      {
         // Delegates creation to the activity, which must be ready to build it when this is
         // called.
         return t.createPresenter();
      }
   }
}
