package com.redmadrobot.plazius.auth.presenter;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.view.auth.SmsCodeViewState;

/**
 * Supplies a new SmsCodeViewState each time the view state is requested.
 */
public class StartViewStateProvider extends m{

    @Override
    public a_2<? extends i_2> getViewState() {
        return new SmsCodeViewState();
    }
}
