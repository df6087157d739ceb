/*
 * Registers SearchPlacesActivity's presenter with the MVP library. getPresenterFields lists one
 * field. Its providePresenter builds a new SearchPlacesPresenter directly with the no-argument
 * constructor instead of asking the activity. bind casts the supplied instance and stores it in
 * searchPresenter. Because creation bypasses the activity, the presenter gets nothing from the
 * screen at construction time.
 */
package com.redmadrobot.plazius.ui.activity.places.search;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.search.places.SearchPlacesPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchPlacesPresenterFields extends PresenterBinder<SearchPlacesActivity> {

    @Override
    public List<PresenterField<SearchPlacesActivity>> getPresenterFields() {
        List<PresenterField<SearchPlacesActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new SearchPlacesPresenterField());
        return fieldList;
    }

    public class SearchPlacesPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter value) {
            injectPresenter((SearchPlacesActivity) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            // The target is only used for its type here. The instance comes from the local
            // createPresenter.
            return createPresenter((SearchPlacesActivity) target);
        }

        public SearchPlacesPresenterField() {
            // The tag "searchPresenter" keys the stored instance. The class argument matches both
            // the constructor call and the cast used for this slot.
            super("searchPresenter", PresenterType.LOCAL, null, SearchPlacesPresenter.class);
        }

        public void injectPresenter(SearchPlacesActivity target, MvpPresenter object) {
            target.searchPresenter = (SearchPlacesPresenter) object;
        }

        public MvpPresenter<?> createPresenter(SearchPlacesActivity target) {
            return new SearchPlacesPresenter();
        }
    }
}
