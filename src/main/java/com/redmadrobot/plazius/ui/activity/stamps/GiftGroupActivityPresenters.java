/*
 * Hooks a GiftGroupPresenter into GiftGroupActivity for Moxy. getPresenterFields yields one
 * descriptor. It obtains presenters from the activity's createPresenter method, and its bind
 * assigns the presenter it receives, cast to GiftGroupPresenter, to the activity's presenter
 * field.
 */
package com.redmadrobot.plazius.ui.activity.stamps;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.marketing.presenters.GiftGroupPresenter;

import java.util.ArrayList;
import java.util.List;

public class GiftGroupActivityPresenters extends PresenterBinder<GiftGroupActivity>
{
   @Override
   public List<PresenterField<GiftGroupActivity>> getPresenterFields()
   {
      // A fresh one-element list is created per call.
      List<PresenterField<GiftGroupActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new GiftGroupPresenterField());
      return presenterFields;
   }

   public class GiftGroupPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setGiftGroupPresenter((GiftGroupActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return obtainGiftGroupPresenter((GiftGroupActivity) target);
      }

      public GiftGroupPresenterField()
      {
         // Tag "presenter", LOCAL scope, no presenter id, with GiftGroupPresenter declared as the
         // class that bind casts to.
         super("presenter", PresenterType.LOCAL, null, GiftGroupPresenter.class);
      }

      public void setGiftGroupPresenter(GiftGroupActivity t, MvpPresenter v)
      {
         // Assigning replaces any presenter set earlier. A different MvpPresenter subtype fails
         // the cast.
         t.presenter = (GiftGroupPresenter) v;
      }

      public MvpPresenter<?> obtainGiftGroupPresenter(GiftGroupActivity t)
      {
         // Construction is left to the given activity instance, so that activity's createPresenter
         // determines the presenter.
         return t.createPresenter();
      }
   }
}
