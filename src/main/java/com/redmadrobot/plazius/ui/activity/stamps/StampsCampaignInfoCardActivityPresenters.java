/*
 * Attaches a StampCampaignPresenter to StampsCampaignInfoCardActivity under Moxy's
 * PresenterBinder. That activity type is imported from the evnovel stamps package. One descriptor
 * is exposed. Its providePresenter has the activity build the presenter through createPresenter,
 * and its bind stores the presenter it receives in the activity's presenter field, cast to
 * StampCampaignPresenter. A target of any other class throws ClassCastException in either method.
 */
package com.redmadrobot.plazius.ui.activity.stamps;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.activity.stamps.StampsCampaignInfoCardActivity;
public class StampsCampaignInfoCardActivityPresenters extends PresenterBinder<StampsCampaignInfoCardActivity>
{
   @Override
   public List<PresenterField<StampsCampaignInfoCardActivity>> getPresenterFields()
   {
      // The list is allocated anew on each call, with room for its only descriptor.
      List<PresenterField<StampsCampaignInfoCardActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new StampsCampaignInfoCardPresenterField());
      return presenterFields;
   }

   public class StampsCampaignInfoCardPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setStampsCampaignInfoCardPresenter((StampsCampaignInfoCardActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return obtainStampsCampaignInfoCardPresenter((StampsCampaignInfoCardActivity) target);
      }

      public StampsCampaignInfoCardPresenterField()
      {
         // Registers the tag "presenter" with LOCAL scope and a null presenter id. The declared
         // class is StampCampaignPresenter, the same type that bind casts to.
         super("presenter", PresenterType.LOCAL, null, StampCampaignPresenter.class);
      }

      public void setStampsCampaignInfoCardPresenter(StampsCampaignInfoCardActivity t, MvpPresenter v)
      {
         // Replaces the activity's presenter; any other MvpPresenter type throws ClassCastException.
         t.presenter = (StampCampaignPresenter) v;
      }

      public MvpPresenter<?> obtainStampsCampaignInfoCardPresenter(StampsCampaignInfoCardActivity t)
      {
         // Delegates construction to the given activity, so the presenter is whatever that
         // instance's createPresenter returns. A null target throws NullPointerException here.
         return t.createPresenter();
      }
   }
}
