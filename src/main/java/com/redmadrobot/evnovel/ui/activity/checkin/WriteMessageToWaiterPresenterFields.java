/*
 * Lets Moxy give WriteMessageToWaiterActivity a CallWaiterPresenter. getPresenterFields lists one
 * LOCAL descriptor, and providePresenter asks the activity's createPresenter for an instance. bind
 * then stores that instance in the activity's presenter field.
 */
package com.redmadrobot.evnovel.ui.activity.checkin;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.orderupdating.CallWaiterPresenter;

import java.util.ArrayList;
import java.util.List;

public class WriteMessageToWaiterPresenterFields extends PresenterBinder<WriteMessageToWaiterActivity> {
    public class WriteMessageToWaiterPresenterField extends PresenterField<WriteMessageToWaiterActivity> {

        public WriteMessageToWaiterPresenterField() {
            // The presenter class given here is CallWaiterPresenter, and the cast in bind relies
            // on providePresenter returning that type.
            super("presenter", PresenterType.LOCAL, null, CallWaiterPresenter.class);
        }

        @Override
        public void bind(WriteMessageToWaiterActivity target, MvpPresenter presenter) {
            target.presenter = (CallWaiterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WriteMessageToWaiterActivity target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<WriteMessageToWaiterActivity>> getPresenterFields() {
        // The list holds one entry, so this binder injects exactly one presenter into the
        // activity.
        List<PresenterField<WriteMessageToWaiterActivity>> presenters = new ArrayList<>(1);
        presenters.add(new WriteMessageToWaiterPresenterField());
        return presenters;
    }
}
