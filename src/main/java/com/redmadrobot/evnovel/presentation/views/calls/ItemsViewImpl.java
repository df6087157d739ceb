/*
 * Queues each CallsView call as a Moxy view command and forwards it to every attached view, so a
 * view that attaches later catches up by replaying the queue. Each public method builds a command
 * holding its arguments, lets the command's strategy change the queue through beforeApply, calls
 * the same method on each attached view, and then calls afterApply. When replayed, the nested
 * command classes call the matching CallsView method with the stored arguments. The strategy named
 * in each command constructor decides whether a call is kept, replaced or removed after delivery.
 */
package com.redmadrobot.evnovel.presentation.views.calls;

import android.content.Intent;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.redmadrobot.evnovel.model.recycler.DisplayableItem;

import java.util.Iterator;
import java.util.List;

public class ItemsViewImpl extends MvpViewState<CallsView> implements CallsView {
    @Override
    public void showData(List<? extends DisplayableItem> items) {
        ItemsViewImpl.ShowDataCommand command = new ItemsViewImpl.ShowDataCommand(items);
        // beforeApply runs ahead of the null-or-empty check, so the command is queued even when no
        // view is attached and reaches the next view to attach.
        this.mViewCommands.beforeApply(command);
        // With no attached view, nothing is delivered and afterApply is skipped, so only the queue
        // changes.
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                // mViews is walked with a raw Iterator, so each element is cast, and every view
                // gets the same items reference.
                CallsView view = (CallsView)iterator.next();
                view.showData(items);
            }

            // afterApply runs only after every attached view has been called;
            // AddToEndSingleStrategy leaves the queue as beforeApply set it.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showStub() {
        ItemsViewImpl.ShowStubCommand command = new ItemsViewImpl.ShowStubCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CallsView view = (CallsView)iterator.next();
                view.showStub();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        ItemsViewImpl.ShowLoadingCommand command = new ItemsViewImpl.ShowLoadingCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CallsView view = (CallsView)iterator.next();
                view.showLoading();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCallScreen(Intent intent) {
        // The Intent is kept by reference in the command, and under OneExecutionStateStrategy it is
        // delivered once and then dropped from the queue, so a reattached view does not reopen it.
        ItemsViewImpl.ShowCallScreenCommand command = new ItemsViewImpl.ShowCallScreenCommand(intent);
        this.mViewCommands.beforeApply(command);
        // When no view is attached, afterApply is not reached, so this one-shot command stays
        // queued until a view attaches and receives it.
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CallsView view = (CallsView)iterator.next();
                view.showCallScreen(intent);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(String message) {
        ItemsViewImpl.ShowErrorCommand command = new ItemsViewImpl.ShowErrorCommand(message);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CallsView view = (CallsView)iterator.next();
                view.showError(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * This is a non-static inner class, so each instance also holds a reference to its enclosing
     * ItemsViewImpl while it sits in the queue.
     */
    public class ShowDataCommand extends ViewCommand {
        /**
         * The caller's list itself is stored, not a copy, so changes made to that list after
         * showData show up when the command is replayed.
         */
        public final List<? extends DisplayableItem> items;

        @Override
        public void apply(MvpView view) {
            this.call((CallsView)view);
        }

        ShowDataCommand(List<? extends DisplayableItem> items) {
            // AddToEndSingleStrategy removes a queued command of the same class before appending
            // this one. Trace: showLoading, showData(a), showData(b), showLoading leaves
            // showData(b) then showLoading, and a newly attached view gets them in that order.
            super("showData", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void call(CallsView view) {
            view.showData(this.items);
        }
    }

    public class ShowStubCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((CallsView)view);
        }

        ShowStubCommand() {
            super("showStub", AddToEndSingleStrategy.class);
        }

        public void call(CallsView view) {
            view.showStub();
        }
    }

    public class ShowLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((CallsView)view);
        }

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        public void call(CallsView view) {
            view.showLoading();
        }
    }

    public class ShowCallScreenCommand extends ViewCommand {
        public final Intent intent;

        @Override
        public void apply(MvpView view) {
            this.call((CallsView)view);
        }

        ShowCallScreenCommand(Intent intent) {
            // This is the only command in this class with OneExecutionStateStrategy; the other
            // four each keep their latest call for replay.
            super("showCallScreen", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        public void call(CallsView view) {
            view.showCallScreen(this.intent);
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView view) {
            this.call((CallsView)view);
        }

        ShowErrorCommand(String message) {
            // A queued error is replaced only by a newer error, so it stays beside later data,
            // stub or loading commands and is replayed with them.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void call(CallsView view) {
            view.showError(this.message);
        }
    }
}
