package com.redmadrobot.evnovel.strategy;

import com.arellomobile.mvp.viewstate.strategy.StateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps a list of view commands where each command class appears at most once after an add through
 * beforeApply, with the latest one placed last.
 */
public class ViewListUpdater implements StateStrategy {
    // Drops the first queued command of the same class, then appends the new one
    @Override
    public <View extends MvpView> void beforeApply(List<ViewCommand<View>> list, ViewCommand<View> viewModel) {
        for (Iterator<ViewCommand<View>> iterator = list.iterator(); iterator.hasNext(); ) {
            ViewCommand<View> i = iterator.next();
            // Exact class match, so a subclass instance never replaces its parent's queued
            // command.
            if (i.getClass() == viewModel.getClass()) {
                iterator.remove();
                // Stops after one removal; if duplicates were already present, only the earliest
                // is dropped.
                break;
            }
        }
        list.add(viewModel);
    }

    @Override
    public <View extends MvpView> void afterApply(List<ViewCommand<View>> list, ViewCommand<View> viewModel) {
        // Removes only the first element equal to viewModel; does nothing when it is absent.
        list.remove(viewModel);
    }
}
