/*
 * Binds the PlaceRankActivity presenter slot for the MVP library. getPresenterFields returns a
 * single PlaceRankPresenterField. When an instance is required, providePresenter calls the
 * activity's createPresenter. bind receives the instance and stores it in placeRankPresenter after
 * a cast to PlaceRankPresenter. The activity therefore has to declare an accessible
 * placeRankPresenter field and a createPresenter method.
 */
package com.redmadrobot.plazius.ui.activity.places.ranks;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.PlaceRankPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.activity.places.ranks.PlaceRankActivity;
public class PlaceRankPresenterFields extends PresenterBinder<PlaceRankActivity> {

    @Override
    public List<PresenterField<PlaceRankActivity>> getPresenterFields() {
        List<PresenterField<PlaceRankActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new PlaceRankPresenterField());
        return fieldList;
    }

    public class PlaceRankPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter value) {
            injectPresenter((PlaceRankActivity) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((PlaceRankActivity) target);
        }

        public PlaceRankPresenterField() {
            // The class argument tells the library which presenter type this slot holds, and it
            // agrees with the cast in injectPresenter.
            super("placeRankPresenter", PresenterType.LOCAL, null, PlaceRankPresenter.class);
        }

        public void injectPresenter(PlaceRankActivity target, MvpPresenter object) {
            target.placeRankPresenter = (PlaceRankPresenter) object;
        }

        public MvpPresenter<?> getPresenter(PlaceRankActivity target) {
            // Creation is delegated so the activity controls the presenter's constructor
            // arguments.
            return target.createPresenter();
        }
    }
}
