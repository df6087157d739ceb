/*
 * Records list commands for DisplayableListView so Moxy can replay them on views that attach
 * later, and forwards each call to the views already attached. Each interface method builds a
 * command, hands it to mViewCommands.beforeApply, calls the same method on every attached view,
 * then calls afterApply. The three nested commands hold the call's arguments, and their apply
 * re-invokes the matching view method. All three use AddToEndSingleStrategy, so the queue holds at
 * most one command of each class.
 */
package com.redmadrobot.evnovel.mvp.view;

import com.redmadrobot.evnovel.model.recycler.DisplayableItem;

import java.util.List;

import com.redmadrobot.plazius.mvp.view.DisplayableListView;
public class OrganizationViewState extends com.arellomobile.mvp.viewstate.MvpViewState<DisplayableListView> implements DisplayableListView {

    @Override
    public void showItems(final List<? extends DisplayableItem> items, final androidx.recyclerview.widget.DiffUtil.DiffResult diffCallback) {
        final ShowDataCommand showDataCommand = new ShowDataCommand(
                items,
                diffCallback);
        // Recording comes before the empty-view check, so a call made while no view is attached is
        // still stored and applied once a view attaches.
        this.mViewCommands.beforeApply(showDataCommand);

        // With no attached views, afterApply is skipped as well; the same pattern repeats in the
        // two methods below.
        if (mViews == null || mViews.isEmpty()) return;

        for (final DisplayableListView view : mViews) {
            view.showItems(items, diffCallback);
        }

        this.mViewCommands.afterApply(showDataCommand);
    }

    @Override
    public void clearItems() {
        ShowOrganizationStubCommand showStubCommand = new ShowOrganizationStubCommand();
        this.mViewCommands.beforeApply(showStubCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (DisplayableListView view : mViews) {
            view.clearItems();
        }

        this.mViewCommands.afterApply(showStubCommand);
    }

    @Override
    public void showMessage(String organizationId) {
        OnOrganizationDetailsClickedCommand onOrganizationDetailsClickedCommand
                = new OnOrganizationDetailsClickedCommand(organizationId);
        this.mViewCommands.beforeApply(onOrganizationDetailsClickedCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (DisplayableListView listViewView : mViews) {
            listViewView.showMessage(organizationId);
        }

        this.mViewCommands.afterApply(onOrganizationDetailsClickedCommand);
    }

    public class ShowDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DisplayableListView> {

        public final List<? extends DisplayableItem> items;
        /**
         * The DiffResult is stored as given and passed unchanged to each view, both on the live
         * call and on replay.
         */
        public final androidx.recyclerview.widget.DiffUtil.DiffResult diffCallback;

        ShowDataCommand(List<? extends DisplayableItem> items, androidx.recyclerview.widget.DiffUtil.DiffResult diffCallback) {
            // AddToEndSingleStrategy keeps one command of this class in the queue, so a second
            // showItems call replaces the first and a view attaching later receives only the
            // latest list and diff.
            super("showData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
            this.diffCallback = diffCallback;
        }

        @Override
        public void apply(DisplayableListView view) {
            view.showItems(items, diffCallback);
        }
    }

    public class ShowOrganizationStubCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DisplayableListView> {

        ShowOrganizationStubCommand() {
            // Although the tag is showStub, applying this command calls clearItems on the view.
            super("showStub", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DisplayableListView view) {
            view.clearItems();
        }
    }

    /**
     * Replays showMessage with the stored organizationId; a newer call replaces the queued one, so
     * only the latest id is replayed.
     */
    public class OnOrganizationDetailsClickedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DisplayableListView> {

        public final String organizationId;

        OnOrganizationDetailsClickedCommand(String organizationId) {
            // This command uses the same strategy class as the list commands, so recording it
            // leaves them in place for replay.
            super("onOrganizationDetailsClicked", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.organizationId = organizationId;
        }

        @Override
        public void apply(DisplayableListView view) {
            view.showMessage(organizationId);
        }
    }
}
