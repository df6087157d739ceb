package com.redmadrobot.plazius.ui.activity.stamps;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.marketing.presenters.GiftGroupPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of GiftGroupActivity.
 */
public class GiftGroupActivityPresenters extends j_2<GiftGroupActivity>
{
   @Override
   public List<a_2<GiftGroupActivity>> getPresenterFields()
   {
      List<a_2<GiftGroupActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new GiftGroupPresenterField());
      return presenterFields;
   }

   public class GiftGroupPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setGiftGroupPresenter((GiftGroupActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return obtainGiftGroupPresenter((GiftGroupActivity) target);
      }

      public GiftGroupPresenterField()
      {
         // Declared type GiftGroupPresenter under the tag "presenter", matching the field written
         // by setGiftGroupPresenter.
         super("presenter", null, GiftGroupPresenter.class);
      }

      public void setGiftGroupPresenter(GiftGroupActivity t, g_2 v)
      {
         // Only a GiftGroupPresenter passes this cast; anything else throws ClassCastException.
         t.presenter = (GiftGroupPresenter) v;
      }

      public g_2<?> obtainGiftGroupPresenter(GiftGroupActivity t)
      {
         // Creation is delegated to the activity rather than done with a no-argument constructor.
         return t.createPresenter();
      }
   }
}
