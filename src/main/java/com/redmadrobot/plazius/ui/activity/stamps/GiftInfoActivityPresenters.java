/*
 * Binds a GiftAnalyticsPresenter into GiftInfoActivity for the Moxy library. The activity type is
 * imported from the evnovel stamps package, not from this one. The single descriptor constructs
 * the presenter itself with new and ignores the activity. bind stores the presenter it receives in
 * the activity's presenter field, and both methods first cast their Object target to
 * GiftInfoActivity.
 */
package com.redmadrobot.plazius.ui.activity.stamps;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.marketing.presenters.GiftAnalyticsPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.activity.stamps.GiftInfoActivity;
public class GiftInfoActivityPresenters extends PresenterBinder<GiftInfoActivity>
{
   @Override
   public List<PresenterField<GiftInfoActivity>> getPresenterFields()
   {
      // Each call builds a new list holding the one descriptor.
      List<PresenterField<GiftInfoActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new GiftInfoPresenterField());
      return presenterFields;
   }

   public class GiftInfoPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setGiftInfoPresenter((GiftInfoActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return createGiftInfoPresenter((GiftInfoActivity) target);
      }

      public GiftInfoPresenterField()
      {
         // The tag is "presenter" with LOCAL scope and no presenter id. GiftAnalyticsPresenter is
         // declared as the class, matching both the constructor call and the cast in bind.
         super("presenter", PresenterType.LOCAL, null, GiftAnalyticsPresenter.class);
      }

      public void setGiftInfoPresenter(GiftInfoActivity t, MvpPresenter v)
      {
         // A MvpPresenter of any other type throws ClassCastException here.
         t.presenter = (GiftAnalyticsPresenter) v;
      }

      public MvpPresenter<?> createGiftInfoPresenter(GiftInfoActivity t)
      {
         // The target is unused, so every call returns a new GiftAnalyticsPresenter with no link
         // to the activity.
         return new GiftAnalyticsPresenter();
      }
   }
}
