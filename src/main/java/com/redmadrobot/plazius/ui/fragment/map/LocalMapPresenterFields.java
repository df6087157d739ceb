/*
 * Moxy presenter binder for MapFragment. Its single entry, tagged "localMapPresenter", creates a
 * MapPresenter when providePresenter is called. bind casts that instance and stores it in the
 * fragment's localMapPresenter field.
 */
package com.redmadrobot.plazius.ui.fragment.map;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.map.presenter.MapPresenter;

import java.util.ArrayList;
import java.util.List;

public class LocalMapPresenterFields extends PresenterBinder<MapFragment> {

  @Override
  public List<PresenterField<MapFragment>> getPresenterFields() {
    List<PresenterField<MapFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new LocalMapPresenterField());
    return presenterBinders;
  }

  public class LocalMapPresenterField extends PresenterField {

    public LocalMapPresenterField() {
      // The tag repeats the field name, and LOCAL ties the presenter to this fragment's delegate.
      super("localMapPresenter", PresenterType.LOCAL, null, MapPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((MapFragment) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return createPresenter((MapFragment) delegate);
    }

    public void setPresenter(MapFragment target, MvpPresenter presenter) {
      target.localMapPresenter = (MapPresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(MapFragment delegate) {
      // The presenter comes from the no-argument constructor rather than a fragment factory, so
      // the fragment cannot pass it arguments.
      return new MapPresenter();
    }
  }
}
