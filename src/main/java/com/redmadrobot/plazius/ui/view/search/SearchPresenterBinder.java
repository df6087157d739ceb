package com.redmadrobot.plazius.ui.view.search;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.start.di.StartupBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills SearchWrapperLayout.searchPresenter from the presenter the layout supplies.
 */
public class SearchPresenterBinder extends j_2<SearchWrapperLayout> {
  @Override
  public List<a_2<SearchWrapperLayout>> getPresenterFields() {
    List<a_2<SearchWrapperLayout>> presenterFields = new ArrayList<a_2<SearchWrapperLayout>>(1);
    presenterFields.add(new SearchPresenterBinder.SearchPresenterField());
    return presenterFields;
  }

  public class SearchPresenterField extends a_2 {
    public void bindSearchPresenter(SearchWrapperLayout view, g_2 presenter) {
      // The field is typed StartupBasePresenter, so any other presenter passed in fails on the
      // cast.
      view.searchPresenter = ((StartupBasePresenter) presenter);
    }

    @Override
    public void bind(Object view, g_2 presenter) {
      this.bindSearchPresenter(((SearchWrapperLayout) view), presenter);
    }

    @Override
    public g_2 providePresenter(Object view) {
      return this.obtainSearchPresenter(((SearchWrapperLayout) view));
    }

    public g_2<?> obtainSearchPresenter(SearchWrapperLayout view) {
      // The layout hands out its own presenter through getPresenter instead of a new instance
      // being built here.
      return view.getPresenter();
    }

    public SearchPresenterField() {
      // The tag "searchPresenter" matches the field name, and the class given is
      // StartupBasePresenter.
      super("searchPresenter", null, StartupBasePresenter.class);
    }
  }

}
