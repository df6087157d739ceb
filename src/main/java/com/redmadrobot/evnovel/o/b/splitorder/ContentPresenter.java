/*
 * Records RpkView calls as commands and forwards them to the views attached at that moment. Each
 * method queues its command through beforeApply, calls every view in mViews, then calls
 * afterApply. showContent, showLoading and showStub use SingleStateStrategy, so each one empties
 * the queue and becomes the only state a new view restores. notifyToRefreshRpk goes through
 * ViewListUpdater instead. Replays call applyTo with the arguments stored when the call was made.
 */
package com.redmadrobot.evnovel.o.b.splitorder;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.checkin2.BarcodeContent;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

public class ContentPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<RpkView> implements RpkView {

    @Override
    public void showContent(BarcodeContent contentModel) {
        // The content model is kept by reference in the command. For example, showLoading followed
        // by showContent(m) leaves a single queued command that holds m, and a view attaching
        // later is shown m directly.
        ShowContentCommand command = new ShowContentCommand(contentModel);
        mViewCommands.beforeApply(command);

        // When no view is attached the command stays queued for the next view, but afterApply is
        // skipped.
        if (mViews == null || mViews.isEmpty()) return;
        for (RpkView view : mViews) {
            view.showContent(contentModel);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (RpkView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showStub() {
        ShowStubCommand command = new ShowStubCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (RpkView view : mViews) {
            view.showStub();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void notifyToRefreshRpk() {
        // A refresh request recorded here is wiped from the queue by any later showLoading,
        // showStub or showContent, because each of those empties the queue.
        NotifyToRefreshRpkCommand command = new NotifyToRefreshRpkCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (RpkView view : mViews) {
            view.notifyToRefreshRpk();
        }

        mViewCommands.afterApply(command);
    }


    /**
     * The only command here using ViewListUpdater; showStub, showLoading and showContent all use
     * SingleStateStrategy.
     */
    public class NotifyToRefreshRpkCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            // The replay queue passes a plain MvpView, and the cast assumes it is the RpkView this
            // view-state serves.
            applyTo((RpkView) o);
        }

        NotifyToRefreshRpkCommand() {
            super("notifyToRefreshRpk", ViewListUpdater.class);
        }

        public void applyTo(RpkView view) {
            view.notifyToRefreshRpk();
        }
    }

    public class ShowStubCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((RpkView) o);
        }

        ShowStubCommand() {
            // Shares SingleStateStrategy with loading and content, so the stub, loading and content commands are
            // grouped under the same argument.
            super("showStub", SingleStateStrategy.class);
        }

        public void applyTo(RpkView view) {
            view.showStub();
        }
    }

    public class ShowLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((RpkView) o);
        }

        ShowLoadingCommand() {
            super("showLoading", SingleStateStrategy.class);
        }

        public void applyTo(RpkView view) {
            view.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand {
        public final BarcodeContent contentModel;

        @Override
        public void apply(MvpView o) {
            applyTo((RpkView) o);
        }

        ShowContentCommand(BarcodeContent p_contentModel) {
            // contentModel is not checked for null. Whatever was passed is queued and forwarded as
            // it is.
            super("showContent", SingleStateStrategy.class);
            contentModel = p_contentModel;
        }

        public void applyTo(RpkView view) {
            view.showContent(contentModel);
        }
    }
}
