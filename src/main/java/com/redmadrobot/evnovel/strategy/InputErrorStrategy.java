/*
 * Moxy calls beforeApply when a command is sent and afterApply once the command has reached the
 * view; the list is the queue replayed to views that attach.
 */
package com.redmadrobot.evnovel.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps the latest error of each input field: a new error replaces the queued one with the same
 * tag and stays in the state after it is applied, so a view attached again still shows it.
 */
public class InputErrorStrategy implements StateStrategy {
    @Override
    public <View extends MvpView> void beforeApply(List<ViewCommand<View>> list, ViewCommand<View> command) {
        for (Iterator<ViewCommand<View>> iterator = list.iterator(); iterator.hasNext(); ) {
            // Tags are matched with equals, so a queue of [email error, phone error] plus a new
            // email error becomes [phone error, new email error].
            if (iterator.next().getTag().equals(command.getTag())) {
                iterator.remove();
            }
        }
        list.add(command);
    }

    @Override
    public <View extends MvpView> void afterApply(List<ViewCommand<View>> list, ViewCommand<View> command) {
        // The error is kept for views that attach later.
    }
}
