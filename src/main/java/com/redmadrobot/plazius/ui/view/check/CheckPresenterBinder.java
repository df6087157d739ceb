/*
 * Tells the MVP library how to fill the presenter field of CheckFragment2. getPresenterFields
 * returns one field descriptor: its providePresenter asks the fragment to create the presenter,
 * and its bind casts the presenter it is given to OrderPresenter and writes it into the fragment's
 * field.
 */
package com.redmadrobot.plazius.ui.view.check;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.orderupdating.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class CheckPresenterBinder extends PresenterBinder<CheckFragment2> {

    @Override
    public List<PresenterField<CheckFragment2>> getPresenterFields() {
        List<PresenterField<CheckFragment2>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new CheckPresenterField());
        return presenterFields;
    }

    public class CheckPresenterField extends com.arellomobile.mvp.presenter.PresenterField {
        public void bindPresenter(CheckFragment2 view, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast to OrderPresenter throws ClassCastException if a presenter of any other
            // type is passed in.
            view.presenter = ((OrderPresenter) presenter);
        }

        @Override
        public void bind(Object view, com.arellomobile.mvp.MvpPresenter presenter) {
            this.bindPresenter(((CheckFragment2) view), presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object view) {
            return this.obtainPresenter(((CheckFragment2) view));
        }

        public com.arellomobile.mvp.MvpPresenter<?> obtainPresenter(CheckFragment2 view) {
            // Creation is handed to the fragment itself, so the fragment decides how the presenter
            // is built.
            return view.createPresenter();
        }

        public CheckPresenterField() {
            // Passes the field name "presenter", a LOCAL presenter type, a null third argument and
            // OrderPresenter as the presenter class.
            super("presenter", PresenterType.LOCAL, null, OrderPresenter.class);
        }
    }
}
