package com.redmadrobot.plazius.ui.activity.profile;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of InformationActivity.
 */
public class InformationActivityPresenters extends j_2<InformationActivity>
{
   @Override
   public List<a_2<InformationActivity>> getPresenterFields()
   {
      List<a_2<InformationActivity>> presenterFields = new ArrayList<>(1);
      presenterFields.add(new InformationPresenterField());
      return presenterFields;
   }

   public class InformationPresenterField extends a_2
   {
      @Override
      public void bind(Object target, g_2 presenter)
      {
         setInformationPresenter((InformationActivity) target, presenter);
      }

      @Override
      public g_2 providePresenter(Object target)
      {
         return obtainInformationPresenter((InformationActivity) target);
      }

      public InformationPresenterField()
      {
         // The tag "presenter" and the type InformationPresenter describe the field written by
         // setInformationPresenter.
         super("presenter", null, InformationPresenter.class);
      }

      public void setInformationPresenter(InformationActivity t, g_2 v)
      {
         // The value given to bind must be an InformationPresenter, which holds when it comes from
         // providePresenter.
         t.presenter = (InformationPresenter) v;
      }

      public g_2<?> obtainInformationPresenter(InformationActivity t)
      {
         // Unlike the profile screens, the activity builds its own presenter, so it must be able
         // to do so when this runs.
         return t.createPresenter();
      }
   }
}
