/*
 * Binds a SplitOrderPresenter into SplitOrderActivity for the Moxy library. Its one descriptor
 * gets presenters from the activity's own createPresenter method. The descriptor's bind assigns
 * the presenter it receives to the activity's presenter field. Both methods cast their Object
 * target to SplitOrderActivity, which throws ClassCastException for any other target type.
 */
package com.redmadrobot.plazius.ui.activity.split_order;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.main.di.SplitOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class SplitOrderActivityPresenters extends PresenterBinder<SplitOrderActivity>
{
   @Override
   public List<PresenterField<SplitOrderActivity>> getPresenterFields()
   {
      // Returns a freshly built list holding exactly one descriptor.
      List<PresenterField<SplitOrderActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new SplitOrderPresenterField());
      return presenterFields;
   }

   public class SplitOrderPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setSplitOrderPresenter((SplitOrderActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return obtainSplitOrderPresenter((SplitOrderActivity) target);
      }

      public SplitOrderPresenterField()
      {
         // Tag "presenter", LOCAL scope, a null presenter id, and SplitOrderPresenter as the
         // declared class.
         super("presenter", PresenterType.LOCAL, null, SplitOrderPresenter.class);
      }

      public void setSplitOrderPresenter(SplitOrderActivity t, MvpPresenter v)
      {
         // Any MvpPresenter that is not a SplitOrderPresenter fails here with ClassCastException.
         t.presenter = (SplitOrderPresenter) v;
      }

      public MvpPresenter<?> obtainSplitOrderPresenter(SplitOrderActivity t)
      {
         // Delegates creation to the target activity, so a null target fails here with
         // NullPointerException.
         return t.createPresenter();
      }
   }
}
