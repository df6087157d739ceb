package com.redmadrobot.evnovel.presentation.giftcampaign;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.model.recycler.DisplayableItem;

import java.util.List;

/**
 * Each call is recorded through mViewCommands before any view is checked, then forwarded to every
 * attached view.
 */
public class ItemListViewImpl extends a_2<ItemsView> implements ItemsView {
    @Override
    public void showItems(List<? extends DisplayableItem> items) {
        // The command is handed to mViewCommands.a even when no view is attached; b runs only
        // after every view has received the items.
        ShowDataCommand command =  new ShowDataCommand(items);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ItemsView view : mViews) {
            view.showItems(items);
        }

        mViewCommands.b(command);
    }

    /**
     * Holds the item list so the same showItems call can be replayed on a view later.
     */
    public class ShowDataCommand extends b_2 {

        public final List<? extends DisplayableItem> items;

        @Override
        public void apply(i_2 mvpView) {
            ((ItemsView)mvpView).showItems(items);
        }

        ShowDataCommand(List<? extends DisplayableItem> items) {
            super("showData", com.b.a.b.a.a_2.class);
            this.items = items;
        }

        public void applyTo(ItemsView view) {
            view.showItems(items);
        }
    }
}
