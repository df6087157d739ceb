/*
 * Lets the MVP library fill the localPlaceShortInfoViewPresenter field of PlaceShortInfoView.
 * getPresenterFields returns one field descriptor. Its providePresenter makes a new
 * PlaceShortInfoPresenter, and its bind casts the presenter it receives and stores it in the view.
 */
package com.redmadrobot.plazius.ui.view.places.overview;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.placeshortinfo.PlaceShortInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class LocalPlaceShortInfoPresenterBinder extends PresenterBinder<PlaceShortInfoView> {
  @Override
  public List<PresenterField<PlaceShortInfoView>> getPresenterFields() {
    // The capacity of 1 matches the one descriptor added on the next line.
    List<PresenterField<PlaceShortInfoView>> presenterFields = new ArrayList<PresenterField<PlaceShortInfoView>>(1);
    presenterFields.add(new LocalPlaceShortInfoPresenterField());
    return presenterFields;
  }

  public class LocalPlaceShortInfoPresenterField extends PresenterField {
    public void bindLocalPlacePresenter(PlaceShortInfoView view, MvpPresenter presenter) {
      view.localPlaceShortInfoViewPresenter = ((PlaceShortInfoPresenter)presenter);
    }

    @Override
    public void bind(Object view, MvpPresenter presenter) {
      this.bindLocalPlacePresenter(((PlaceShortInfoView)view), presenter);
    }

    public MvpPresenter<?> createLocalPlacePresenter(PlaceShortInfoView view) {
      // Returns a new presenter on each call; nothing is read from the view.
      return new PlaceShortInfoPresenter();
    }

    @Override
    public MvpPresenter providePresenter(Object view) {
      return this.createLocalPlacePresenter(((PlaceShortInfoView)view));
    }

    public LocalPlaceShortInfoPresenterField() {
      // The first argument names the view field that bindLocalPlacePresenter writes;
      // PresenterType.LOCAL and the class argument tie the descriptor to PlaceShortInfoPresenter.
      super("localPlaceShortInfoViewPresenter", PresenterType.LOCAL, null, PlaceShortInfoPresenter.class);
    }
  }

}
