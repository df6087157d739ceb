/*
 * Binds a presenter into InformationActivity for Moxy and lets the activity build it.
 * providePresenter forwards to the activity's own createPresenter method. bind then stores the
 * presenter it receives in the activity's presenter field, typed as InformationPresenter2. The
 * single descriptor is tagged "presenter" and declares InformationPresenter as its presenter
 * class.
 */
package com.redmadrobot.plazius.ui.activity.profile;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presenter.profile.InformationPresenter2;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter;

import java.util.ArrayList;
import java.util.List;

public class InformationActivityPresenters extends PresenterBinder<InformationActivity>
{
   @Override
   public List<PresenterField<InformationActivity>> getPresenterFields()
   {
      // A fresh one-slot list is built per call and holds the only descriptor this binder has.
      List<PresenterField<InformationActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new InformationPresenterField());
      return presenterFields;
   }

   public class InformationPresenterField extends PresenterField
   {
      @Override
      public void bind(Object target, MvpPresenter presenter)
      {
         setInformationPresenter((InformationActivity) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target)
      {
         return obtainInformationPresenter((InformationActivity) target);
      }

      public InformationPresenterField()
      {
         // LOCAL scope with a null presenter id, so only the tag and the declared class tell this
         // descriptor apart.
         super("presenter", PresenterType.LOCAL, null, InformationPresenter.class);
      }

      public void setInformationPresenter(InformationActivity t, MvpPresenter v)
      {
         // The value given to bind must be an InformationPresenter2, which holds when it comes from
         // providePresenter.
         t.presenter = (InformationPresenter2) v;
      }

      public MvpPresenter<?> obtainInformationPresenter(InformationActivity t)
      {
         // Construction is delegated to the activity passed in, so the presenter depends on what
         // that instance's createPresenter does. A null target would throw NullPointerException
         // here.
         return t.createPresenter();
      }
   }
}
