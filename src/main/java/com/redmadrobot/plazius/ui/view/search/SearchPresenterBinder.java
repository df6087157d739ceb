package com.redmadrobot.plazius.ui.view.search;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.start.di.StartupBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills SearchWrapperLayout.searchPresenter from the presenter the layout supplies.
 */
public class SearchPresenterBinder extends PresenterBinder<SearchWrapperLayout> {
  @Override
  public List<PresenterField<SearchWrapperLayout>> getPresenterFields() {
    List<PresenterField<SearchWrapperLayout>> presenterFields = new ArrayList<PresenterField<SearchWrapperLayout>>(1);
    presenterFields.add(new SearchPresenterBinder.SearchPresenterField());
    return presenterFields;
  }

  public class SearchPresenterField extends PresenterField {
    public void bindSearchPresenter(SearchWrapperLayout view, MvpPresenter presenter) {
      // The field is typed StartupBasePresenter, so any other presenter passed in fails on the
      // cast.
      view.searchPresenter = ((StartupBasePresenter) presenter);
    }

    @Override
    public void bind(Object view, MvpPresenter presenter) {
      this.bindSearchPresenter(((SearchWrapperLayout) view), presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object view) {
      return this.obtainSearchPresenter(((SearchWrapperLayout) view));
    }

    public MvpPresenter<?> obtainSearchPresenter(SearchWrapperLayout view) {
      // The layout hands out its own presenter through getPresenter instead of a new instance
      // being built here.
      return view.getPresenter();
    }

    public SearchPresenterField() {
      // The tag "searchPresenter" matches the field name, and the class given is
      // StartupBasePresenter.
      super("searchPresenter", PresenterType.LOCAL, null, StartupBasePresenter.class);
    }
  }

}
