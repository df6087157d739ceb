package com.redmadrobot.plazius.ui.view.places.overview;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.placeshortinfo.PlaceShortInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills PlaceShortInfoView.presenter with a new PlaceShortInfoPresenter each time.
 */
public class LocalPlaceShortInfoPresenterBinder extends j_2<PlaceShortInfoView> {
  @Override
  public List<a_2<PlaceShortInfoView>> getPresenterFields() {
    List<a_2<PlaceShortInfoView>> presenterFields = new ArrayList<a_2<PlaceShortInfoView>>(1);
    presenterFields.add(new LocalPlaceShortInfoPresenterField());
    return presenterFields;
  }

  public class LocalPlaceShortInfoPresenterField extends a_2 {
    public void bindLocalPlacePresenter(PlaceShortInfoView view, g_2 presenter) {
      view.presenter = ((PlaceShortInfoPresenter)presenter);
    }

    @Override
    public void bind(Object view, g_2 presenter) {
      this.bindLocalPlacePresenter(((PlaceShortInfoView)view), presenter);
    }

    public g_2<?> createLocalPlacePresenter(PlaceShortInfoView view) {
      // Nothing here shares state between views, and each call returns a new instance.
      return new PlaceShortInfoPresenter();
    }

    @Override
    public g_2 providePresenter(Object view) {
      return this.createLocalPlacePresenter(((PlaceShortInfoView)view));
    }

    public LocalPlaceShortInfoPresenterField() {
      // The tag "localPlaceShortInfoViewPresenter" is not the field name "presenter"; only the
      // class must match the field's type.
      super("localPlaceShortInfoViewPresenter", null, PlaceShortInfoPresenter.class);
    }
  }

}
