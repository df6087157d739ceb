package com.redmadrobot.plazius.ui.activity.places.search;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.search.places.SearchPlacesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of SearchPlacesActivity.
 */
public class SearchPlacesPresenterFields extends j_2<SearchPlacesActivity> {

    @Override
    public List<a_2<SearchPlacesActivity>> getPresenterFields() {
        List<a_2<SearchPlacesActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new SearchPlacesPresenterField());
        return fieldList;
    }

    public class SearchPlacesPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 value) {
            injectPresenter((SearchPlacesActivity) target, value);
        }

        @Override
        public g_2 providePresenter(Object target) {
            // The presenter is created here rather than by the activity.
            return createPresenter((SearchPlacesActivity) target);
        }

        public SearchPlacesPresenterField() {
            // "searchPresenter" names the field written in injectPresenter; the class must match
            // the cast there.
            super("searchPresenter", null, SearchPlacesPresenter.class);
        }

        public void injectPresenter(SearchPlacesActivity target, g_2 object) {
            // A value of any other type throws ClassCastException.
            target.searchPresenter = (SearchPlacesPresenter) object;
        }

        public g_2<?> createPresenter(SearchPlacesActivity target) {
            // Every call yields a new SearchPlacesPresenter.
            return new SearchPlacesPresenter();
        }
    }
}
