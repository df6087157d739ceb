package com.redmadrobot.plazius.ui.activity.stamps;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of StampsCampaignInfoCardActivity, sized 1 for that entry.
 */
public class StampsCampaignInfoCardActivityPresenters extends j_2<StampsCampaignInfoCardActivity>
{
   @Override
   public List<a_2<StampsCampaignInfoCardActivity>> getPresenterFields()
   {
      List<a_2<StampsCampaignInfoCardActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new StampsCampaignInfoCardPresenterField());
      return presenterFields;
   }

   public class StampsCampaignInfoCardPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setStampsCampaignInfoCardPresenter((StampsCampaignInfoCardActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return obtainStampsCampaignInfoCardPresenter((StampsCampaignInfoCardActivity) target);
      }

      public StampsCampaignInfoCardPresenterField()
      {
         // The type is StampCampaignPresenter, named differently from the activity; the tag
         // "presenter" matches the field written below.
         super("presenter", null, StampCampaignPresenter.class);
      }

      public void setStampsCampaignInfoCardPresenter(StampsCampaignInfoCardActivity t, g_2 v)
      {
         // Replaces the activity's presenter; any other g_2 type throws ClassCastException.
         t.presenter = (StampCampaignPresenter) v;
      }

      public g_2<?> obtainStampsCampaignInfoCardPresenter(StampsCampaignInfoCardActivity t)
      {
         // The activity supplies its own presenter, so it must be able to build one when this is
         // called.
         return t.createPresenter();
      }
   }
}
