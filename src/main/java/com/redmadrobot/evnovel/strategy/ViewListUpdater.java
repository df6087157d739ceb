package com.redmadrobot.evnovel.strategy;

import com.b.a.b.a.g_2;
import com.b.a.b.b_2;
import com.registry.i_2;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps a list of view commands where each command class appears at most once after an add through
 * a, with the latest one placed last.
 */
public class ViewListUpdater implements g_2 {
    // Drops the first queued command of the same class, then appends the new one
    @Override
    public <View extends i_2> void a(List<b_2<View>> list, b_2<View> viewModel) {
        for (Iterator<b_2<View>> iterator = list.iterator(); iterator.hasNext(); ) {
            b_2<View> i = iterator.next();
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
    public <View extends i_2> void b(List<b_2<View>> list, b_2<View> viewModel) {
        // Removes only the first element equal to viewModel; does nothing when it is absent.
        list.remove(viewModel);
    }
}
