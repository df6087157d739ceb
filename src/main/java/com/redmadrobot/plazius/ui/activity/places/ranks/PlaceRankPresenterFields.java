package com.redmadrobot.plazius.ui.activity.places.ranks;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.PlaceRankPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of PlaceRankActivity; the list always holds exactly one
 * entry.
 */
public class PlaceRankPresenterFields extends j_2<PlaceRankActivity> {

    @Override
    public List<a_2<PlaceRankActivity>> getPresenterFields() {
        List<a_2<PlaceRankActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new PlaceRankPresenterField());
        return fieldList;
    }

    public class PlaceRankPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 value) {
            injectPresenter((PlaceRankActivity) target, value);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((PlaceRankActivity) target);
        }

        public PlaceRankPresenterField() {
            // "placeRankPresenter" names the activity field written in injectPresenter; keep both
            // in step.
            super("placeRankPresenter", null, PlaceRankPresenter.class);
        }

        public void injectPresenter(PlaceRankActivity target, g_2 object) {
            // The cast fails with ClassCastException unless a PlaceRankPresenter was bound.
            target.placeRankPresenter = (PlaceRankPresenter) object;
        }

        public g_2<?> getPresenter(PlaceRankActivity target) {
            // The activity supplies the presenter instance.
            return target.createPresenter();
        }
    }
}
