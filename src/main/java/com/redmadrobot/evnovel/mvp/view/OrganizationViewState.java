package com.redmadrobot.evnovel.mvp.view;

import com.redmadrobot.evnovel.model.recycler.DisplayableItem;

import java.util.List;

public class OrganizationViewState extends com.b.a.b.a_2<DisplayableListView> implements DisplayableListView {

    @Override
    public void showData(final List<? extends DisplayableItem> items, final androidx.recyclerview.widget.h_2.b_2 diffCallback) {
        // The list and diff callback are stored as given; a view attached later gets these same
        // objects.
        final ShowDataCommand showDataCommand = new ShowDataCommand(
                items,
                diffCallback);
        this.mViewCommands.a(showDataCommand);

        if (hasNotView()) return;

        for (final DisplayableListView view : mViews) {
            view.showData(items, diffCallback);
        }

        this.mViewCommands.b(showDataCommand);
    }

    @Override
    public void clearItems() {
        // clearItems is recorded under the tag "showStub", and its apply calls clearItems.
        ShowOrganizationStubCommand showStubCommand = new ShowOrganizationStubCommand();
        this.mViewCommands.a(showStubCommand);

        if (hasNotView()) return;

        for (DisplayableListView view : mViews) {
            view.clearItems();
        }

        this.mViewCommands.b(showStubCommand);
    }

    @Override
    public void showMessage(String organizationId) {
        // showMessage is recorded as OnOrganizationDetailsClickedCommand and receives the
        // organization id as its argument.
        OnOrganizationDetailsClickedCommand onOrganizationDetailsClickedCommand
                = new OnOrganizationDetailsClickedCommand(organizationId);
        this.mViewCommands.a(onOrganizationDetailsClickedCommand);

        if (hasNotView()) return;

        for (DisplayableListView listViewView : mViews) {
            listViewView.showMessage(organizationId);
        }

        this.mViewCommands.b(onOrganizationDetailsClickedCommand);
    }

    public class ShowDataCommand extends com.b.a.b.b_2<DisplayableListView> {

        public final List<? extends DisplayableItem> items;
        public final androidx.recyclerview.widget.h_2.b_2 diffCallback;

        ShowDataCommand(List<? extends DisplayableItem> items, androidx.recyclerview.widget.h_2.b_2 diffCallback) {
            // showData and clearItems share a strategy class, so how a later one treats an earlier
            // recorded one is decided by that class.
            super("showData", com.b.a.b.a.a_2.class);
            this.items = items;
            this.diffCallback = diffCallback;
        }

        @Override
        public void apply(DisplayableListView view) {
            view.showData(items, diffCallback);
        }
    }

    public class ShowOrganizationStubCommand extends com.b.a.b.b_2<DisplayableListView> {

        ShowOrganizationStubCommand() {
            super("showStub", com.b.a.b.a.a_2.class);
        }

        @Override
        public void apply(DisplayableListView view) {
            view.clearItems();
        }
    }

    public class OnOrganizationDetailsClickedCommand extends com.b.a.b.b_2<DisplayableListView> {

        public final String organizationId;

        OnOrganizationDetailsClickedCommand(String organizationId) {
            // This command alone uses this strategy class, so its handling on replay differs from
            // the list commands.
            super("onOrganizationDetailsClicked", com.b.a.b.a.e_2.class);
            this.organizationId = organizationId;
        }

        @Override
        public void apply(DisplayableListView view) {
            view.showMessage(organizationId);
        }
    }
}
