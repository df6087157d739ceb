package com.redmadrobot.evnovel.o.b.splitorder;

import com.b.a.b.a.e_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.checkin2.BarcodeContent;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

/**
 * Every method records its command with a, returns before dispatch when no view is attached, and
 * otherwise calls each RpkView and then passes the same command to b.
 */
public class ContentPresenter extends com.b.a.b.a_2<RpkView> implements RpkView {

    @Override
    public void showContent(BarcodeContent contentModel) {
        ShowContentCommand command = new ShowContentCommand(contentModel);
        mViewCommands.a(command);

        // Without an attached view, the content model is kept only inside the recorded command.
        if (hasNotView()) return;
        for (RpkView view : mViews) {
            view.showContent(contentModel);
        }

        // b receives the same instance that was given to a.
        mViewCommands.b(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (RpkView view : mViews) {
            view.showLoading();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showStub() {
        ShowStubCommand command = new ShowStubCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (RpkView view : mViews) {
            view.showStub();
        }

        mViewCommands.b(command);
    }

    @Override
    public void notifyToRefreshRpk() {
        NotifyToRefreshRpkCommand command = new NotifyToRefreshRpkCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (RpkView view : mViews) {
            view.notifyToRefreshRpk();
        }

        mViewCommands.b(command);
    }


    /**
     * The only command here using ViewListUpdater; showStub, showLoading and showContent all use
     * e_2.
     */
    public class NotifyToRefreshRpkCommand extends b_2 {
        @Override
        public void apply(i_2 o) {
            applyTo((RpkView) o);
        }

        NotifyToRefreshRpkCommand() {
            super("notifyToRefreshRpk", ViewListUpdater.class);
        }

        public void applyTo(RpkView view) {
            view.notifyToRefreshRpk();
        }
    }

    public class ShowStubCommand extends b_2 {
        @Override
        public void apply(i_2 o) {
            applyTo((RpkView) o);
        }

        ShowStubCommand() {
            // Shares e_2 with loading and content, so the stub, loading and content commands are
            // grouped under the same argument.
            super("showStub", e_2.class);
        }

        public void applyTo(RpkView view) {
            view.showStub();
        }
    }

    public class ShowLoadingCommand extends b_2 {
        @Override
        public void apply(i_2 o) {
            applyTo((RpkView) o);
        }

        ShowLoadingCommand() {
            super("showLoading", e_2.class);
        }

        public void applyTo(RpkView view) {
            view.showLoading();
        }
    }

    public class ShowContentCommand extends b_2 {
        /**
         * Holds the caller's BarcodeContent reference, so later changes to that object are seen
         * when the command is replayed.
         */
        public final BarcodeContent contentModel;

        @Override
        public void apply(i_2 o) {
            // Throws ClassCastException if the object passed in is not an RpkView.
            applyTo((RpkView) o);
        }

        ShowContentCommand(BarcodeContent p_contentModel) {
            super("showContent", e_2.class);
            contentModel = p_contentModel;
        }

        public void applyTo(RpkView view) {
            view.showContent(contentModel);
        }
    }
}
