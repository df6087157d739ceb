/*
 * Attaches a SubOrderWaitingPresenter to SubOrderWaitingActivity through Moxy's binder contract. A
 * single descriptor is published. Its providePresenter calls the activity's createPresenter to
 * build the presenter, and its bind casts the presenter it receives to SubOrderWaitingPresenter
 * and stores it in the activity's presenter field.
 */
package com.redmadrobot.plazius.ui.activity.split_order;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.main.di.SubOrderWaitingPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubOrderWaitingActivityPresenters extends PresenterBinder<SubOrderWaitingActivity>
{
   @Override
   public List<PresenterField<SubOrderWaitingActivity>> getPresenterFields()
   {
      // The list is new on every call and sized for its single descriptor.
      List<PresenterField<SubOrderWaitingActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new SubOrderWaitingPresenterField());
      return presenterFields;
   }

   public class SubOrderWaitingPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setSubOrderWaitingPresenter((SubOrderWaitingActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return obtainSubOrderWaitingPresenter((SubOrderWaitingActivity) target);
      }

      public SubOrderWaitingPresenterField()
      {
         // Registers the tag "presenter" with LOCAL scope and no presenter id, and declares
         // SubOrderWaitingPresenter as the class.
         super("presenter", PresenterType.LOCAL, null, SubOrderWaitingPresenter.class);
      }

      public void setSubOrderWaitingPresenter(SubOrderWaitingActivity t, MvpPresenter v)
      {
         // Replaces any earlier presenter. A mismatched MvpPresenter type throws
         // ClassCastException.
         t.presenter = (SubOrderWaitingPresenter) v;
      }

      public MvpPresenter<?> obtainSubOrderWaitingPresenter(SubOrderWaitingActivity t)
      {
         // The activity decides how its presenter is built. This binder only forwards the call.
         return t.createPresenter();
      }
   }
}
