/*
 * Hooks a ReservationPresenter into ReservationActivity for Moxy. One descriptor is listed. Its
 * providePresenter asks the activity to build the presenter through createPresenter, and its bind
 * writes the presenter it receives into the activity's presenter field after casting it to
 * ReservationPresenter.
 */
package com.redmadrobot.plazius.ui.activity.reservation;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.reservation.ReservationPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReservationActivityPresenters extends PresenterBinder<ReservationActivity>
{
   @Override
   public List<PresenterField<ReservationActivity>> getPresenterFields()
   {
      // A new single-entry list is returned on each call.
      List<PresenterField<ReservationActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new ReservationPresenterField());
      return presenterFields;
   }

   public class ReservationPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setReservationPresenter((ReservationActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return obtainReservationPresenter((ReservationActivity) target);
      }

      public ReservationPresenterField()
      {
         // Tagged "presenter", LOCAL, with a null presenter id and ReservationPresenter as the
         // declared class.
         super("presenter", PresenterType.LOCAL, null, ReservationPresenter.class);
      }

      public void setReservationPresenter(ReservationActivity t, MvpPresenter v)
      {
         // A presenter of another MvpPresenter type fails this cast with ClassCastException.
         t.presenter = (ReservationPresenter) v;
      }

      public MvpPresenter<?> obtainReservationPresenter(ReservationActivity t)
      {
         // Relies on the activity's createPresenter, so the presenter is built by the specific
         // activity instance passed in, not by this binder.
         return t.createPresenter();
      }
   }
}
