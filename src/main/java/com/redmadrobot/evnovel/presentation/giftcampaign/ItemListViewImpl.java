/*
 * Forwards item lists from a presenter to attached ItemsView instances and keeps the latest list
 * for views that attach later.
 */
package com.redmadrobot.evnovel.presentation.giftcampaign;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.recycler.DisplayableItem;

import java.util.List;

import com.redmadrobot.plazius.presentation.giftcampaign.ItemsView;
public class ItemListViewImpl extends MvpViewState<ItemsView> implements ItemsView {
    @Override
    public void showItems(List<? extends DisplayableItem> items) {
        // The command is handed to mViewCommands.beforeApply even when no view is attached; b runs only
        // after every view has received the items.
        ShowDataCommand command =  new ShowDataCommand(items);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ItemsView view : mViews) {
            view.showItems(items);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Tagged "showData" rather than with the method name, under AddToEndSingleStrategy: each new
     * list replaces the previous one in the queue, so a reattached view sees only the newest list.
     */
    public class ShowDataCommand extends ViewCommand {

        /**
         * The same list reference the caller passed; no copy is made.
         */
        public final List<? extends DisplayableItem> items;

        @Override
        public void apply(MvpView mvpView) {
            ((ItemsView)mvpView).showItems(items);
        }

        ShowDataCommand(List<? extends DisplayableItem> items) {
            super("showData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void applyTo(ItemsView view) {
            view.showItems(items);
        }
    }
}
