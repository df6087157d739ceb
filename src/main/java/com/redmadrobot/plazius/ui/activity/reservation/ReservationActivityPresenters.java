package com.redmadrobot.plazius.ui.activity.reservation;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.reservation.ReservationPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of ReservationActivity.
 */
public class ReservationActivityPresenters extends j_2<ReservationActivity>
{
   @Override
   public List<a_2<ReservationActivity>> getPresenterFields()
   {
      List<a_2<ReservationActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new ReservationPresenterField());
      return presenterFields;
   }

   public class ReservationPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setReservationPresenter((ReservationActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return obtainReservationPresenter((ReservationActivity) target);
      }

      public ReservationPresenterField()
      {
         // The tag "presenter" matches the field written below; the type ReservationPresenter must
         // match what createPresenter returns.
         super("presenter", null, ReservationPresenter.class);
      }

      public void setReservationPresenter(ReservationActivity t, g_2 v)
      {
         // Fails with ClassCastException if bind receives anything but a ReservationPresenter.
         t.presenter = (ReservationPresenter) v;
      }

      public g_2<?> obtainReservationPresenter(ReservationActivity t)
      {
         // Creation is delegated to the activity, which may pass its own data into the presenter.
         return t.createPresenter();
      }
   }
}
