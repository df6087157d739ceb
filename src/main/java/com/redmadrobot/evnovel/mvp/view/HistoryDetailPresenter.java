/*
 * Keeps a replayable command record for a history screen and relays every HistoryView call to the
 * views attached to this Moxy view state. Each interface method wraps its arguments in one nested
 * ViewCommand and gives it to mViewCommands.beforeApply. It then calls the same method on each
 * view in mViews and gives the command to mViewCommands.afterApply, skipping those last two steps
 * when mViews is null or empty. On replay, a command's apply casts the view to HistoryView, and
 * its invoke calls one view method with the values captured at construction; that target is set in
 * invoke, for example ShowLoadingCommand calls clearHistory.
 */
package com.redmadrobot.evnovel.mvp.view;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.AdapterItem;
import com.redmadrobot.evnovel.ui.history.adapter2.HistoryAdapterItem;

import java.util.List;

import ru.evnovel.guestapp.dto.HistoryDetailParams;

import com.redmadrobot.plazius.mvp.view.HistoryView;
/**
 * Records each history view command and forwards it to every attached view.
 */
public class HistoryDetailPresenter extends MvpViewState<HistoryView> implements HistoryView {

    @Override
    public void clearHistory() {
        // clearHistory is recorded as ShowLoadingCommand under the tag showLoading with
        // SingleStateStrategy; in Moxy that strategy clears everything recorded before adding this
        // command, so a view attached later is replayed only this one.
        ShowLoadingCommand command = new ShowLoadingCommand();
        // The command is passed to mViewCommands.beforeApply before the early return, so it is handed over
        // even with no view attached.
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (HistoryView view : mViews) {
            view.clearHistory();
        }
        // Reached only after every view has returned from clearHistory; if a view throws, the loop
        // stops and afterApply is not called for this command.
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideHistory() {
        // hideHistory is recorded as ShowStubCommand, whose invoke calls hideHistory again when
        // the record is replayed.
        HistoryDetailPresenter.ShowStubCommand command = new HistoryDetailPresenter.ShowStubCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.hideHistory();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showHistoryEmpty() {
        // Also a SingleStateStrategy command, so in Moxy recording it wipes every earlier command,
        // such as a recorded showHistoryItems list or title.
        HistoryDetailPresenter.ShowEmptyCommand command = new HistoryDetailPresenter.ShowEmptyCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.showHistoryEmpty();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showHistoryItems(List<AdapterItem<HistoryAdapterItem>> items) {
        // The list is stored as given, not copied, so a replay hands views the same list object,
        // with any change the caller made after this call; a null list is passed through
        // unchecked.
        HistoryDetailPresenter.ShowItemsCommand command = new HistoryDetailPresenter.ShowItemsCommand(items);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.showHistoryItems(items);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void hideHistoryEmpty() {
        // hideHistoryEmpty is recorded as ClearStateCommand under the tag clearState.
        HistoryDetailPresenter.ClearStateCommand command = new HistoryDetailPresenter.ClearStateCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.hideHistoryEmpty();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void openHistoryDetail(HistoryDetailParams params) {
        // SwitchToOrderDetailsCommand uses OneExecutionStateStrategy, which in Moxy drops the
        // command in afterApply; with no view attached the early return leaves it recorded, so it
        // is delivered once when a view attaches and then removed.
        HistoryDetailPresenter.SwitchToOrderDetailsCommand command = new HistoryDetailPresenter.SwitchToOrderDetailsCommand(params);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.openHistoryDetail(params);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void refreshHistory() {
        // refreshHistory is recorded as CloseCommand under the tag close, which replays
        // refreshHistory.
        HistoryDetailPresenter.CloseCommand command = new HistoryDetailPresenter.CloseCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.refreshHistory();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void handleIntent(Intent intent) {
        // handleIntent is recorded as OpenCallScreenCommand, a OneExecutionStateStrategy command
        // like CloseCommand and SwitchToOrderDetailsCommand; the Intent is held as given until the
        // command is delivered.
        HistoryDetailPresenter.OpenCallScreenCommand command = new HistoryDetailPresenter.OpenCallScreenCommand(intent);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.handleIntent(intent);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showHistoryTitle(String message) {
        // showHistoryTitle is recorded as ShowErrorMessageCommand under the tag showError.
        HistoryDetailPresenter.ShowErrorMessageCommand command = new HistoryDetailPresenter.ShowErrorMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.showHistoryTitle(message);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Not a static nested class, so each instance holds a reference to the presenter that built
     * it; the package-private constructor lets only this package create one. The same holds for
     * every command below.
     */
    public class ShowErrorMessageCommand extends ViewCommand {
        /**
         * Stored as passed; a null title is replayed as null.
         */
        public final String message;

        @Override
        public void apply(MvpView mvpView) {
            // The cast means replaying this command on an MvpView that is not a HistoryView throws
            // ClassCastException.
            invoke((HistoryView) mvpView);
        }

        ShowErrorMessageCommand(String message) {
            // Paired with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy, like most commands here. CloseCommand and
            // SwitchToOrderDetailsCommand use OneExecutionStateStrategy, and the loading, empty and stub commands use
            // SingleStateStrategy.
            super("showError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void invoke(HistoryView view) {
            view.showHistoryTitle(this.message);
        }
    }

    public class OpenCallScreenCommand extends ViewCommand {
        /**
         * The same Intent object is given to every view that receives this command.
         */
        public final Intent intent;

        @Override
        public void apply(MvpView mvpView) {
            invoke((HistoryView) mvpView);
        }

        OpenCallScreenCommand(Intent intent) {
            super("openCallScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        public void invoke(HistoryView view) {
            view.handleIntent(this.intent);
        }
    }

    /**
     * Carries no data, so every replay makes the same refreshHistory call.
     */
    public class CloseCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((HistoryView) mvpView);
        }

        CloseCommand() {
            // Paired with com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy, as is SwitchToOrderDetailsCommand.
            super("close", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public void invoke(HistoryView view) {
            view.refreshHistory();
        }
    }

    public class SwitchToOrderDetailsCommand extends ViewCommand {
        /**
         * Kept as given and handed to openHistoryDetail on replay.
         */
        public final HistoryDetailParams params;

        @Override
        public void apply(MvpView mvpView) {
            invoke((HistoryView) mvpView);
        }

        SwitchToOrderDetailsCommand(HistoryDetailParams params) {
            super("switchToOrderDetailsScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.params = params;
        }

        public void invoke(HistoryView view) {
            view.openHistoryDetail(this.params);
        }
    }

    /**
     * Replays hideHistoryEmpty; as an AddToEndSingleStrategy command it stays in the Moxy record
     * after delivery, so a view attached later gets the call too.
     */
    public class ClearStateCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((HistoryView) mvpView);
        }

        ClearStateCommand() {
            super("clearState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void invoke(HistoryView view) {
            view.hideHistoryEmpty();
        }
    }

    /**
     * Of the nine commands here, three use AddToEndSingleStrategy (this one,
     * ShowErrorMessageCommand and ClearStateCommand), three OneExecutionStateStrategy and three
     * SingleStateStrategy.
     */
    public class ShowItemsCommand extends ViewCommand {
        public final List<AdapterItem<HistoryAdapterItem>> items;

        @Override
        public void apply(MvpView mvpView) {
            invoke((HistoryView) mvpView);
        }

        ShowItemsCommand(List<AdapterItem<HistoryAdapterItem>> items) {
            // The tag "showContent" with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy. Replays the list captured at
            // construction.
            super("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void invoke(HistoryView view) {
            // Passes the stored list reference, so every view given this command shares one list.
            view.showHistoryItems(this.items);
        }
    }

    public class ShowEmptyCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((HistoryView) mvpView);
        }

        ShowEmptyCommand() {
            // The loading, empty and stub commands all use com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy. Moving one to another
            // class changes what ViewCommand receives for it.
            super("showEmpty", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
        }

        public void invoke(HistoryView view) {
            view.showHistoryEmpty();
        }
    }

    /**
     * Replays hideHistory; like ShowEmptyCommand and ShowLoadingCommand, it clears the record when
     * added under SingleStateStrategy.
     */
    public class ShowStubCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((HistoryView) mvpView);
        }

        ShowStubCommand() {
            super("showStub", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
        }

        public void invoke(HistoryView view) {
            view.hideHistory();
        }
    }

    /**
     * Recorded by clearHistory under the tag showLoading; replays clearHistory.
     */
    public class ShowLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((HistoryView) mvpView);
        }

        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
        }

        public void invoke(HistoryView view) {
            view.clearHistory();
        }
    }
}
