/*
 * Moxy passes the view state's command queue to beforeApply when a command is sent and to
 * afterApply after the views have run it.
 */
package com.redmadrobot.evnovel.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.List;

/**
 * Delivers a view command once: it is queued until a view has applied it, then dropped, so a view
 * attached later does not receive it again.
 */
public class ViewCommandStrategy implements StateStrategy {
    @Override
    public <View extends MvpView> void beforeApply(List<ViewCommand<View>> list, ViewCommand<View> command) {
        list.add(command);
    }

    @Override
    public <View extends MvpView> void afterApply(List<ViewCommand<View>> list, ViewCommand<View> command) {
        // remove(Object) drops only the first element equal to the command and leaves any other
        // equal copies queued.
        list.remove(command);
    }
}
