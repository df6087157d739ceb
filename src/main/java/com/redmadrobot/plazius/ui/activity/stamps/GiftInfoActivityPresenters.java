package com.redmadrobot.plazius.ui.activity.stamps;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.marketing.presenters.GiftAnalyticsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of GiftInfoActivity.
 */
public class GiftInfoActivityPresenters extends j_2<GiftInfoActivity>
{
   @Override
   public List<a_2<GiftInfoActivity>> getPresenterFields()
   {
      List<a_2<GiftInfoActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new GiftInfoPresenterField());
      return presenterFields;
   }

   public class GiftInfoPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setGiftInfoPresenter((GiftInfoActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return createGiftInfoPresenter((GiftInfoActivity) target);
      }

      public GiftInfoPresenterField()
      {
         // The registered type is GiftAnalyticsPresenter, not a class named after the screen; the
         // cast below uses the same type.
         super("presenter", null, GiftAnalyticsPresenter.class);
      }

      public void setGiftInfoPresenter(GiftInfoActivity t, g_2 v)
      {
         // A g_2 of any other type throws ClassCastException here.
         t.presenter = (GiftAnalyticsPresenter) v;
      }

      public g_2<?> createGiftInfoPresenter(GiftInfoActivity t)
      {
         // A fresh instance with no arguments; the activity passed in is not used.
         return new GiftAnalyticsPresenter();
      }
   }
}
