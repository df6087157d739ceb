/*
 * Turns each WebContentView call into a recorded Moxy command and passes the call on to the
 * attached views, so views that attach later can be brought up to date from the queue. Each
 * interface method wraps its arguments in a matching command and registers it through
 * mViewCommands.beforeApply. It then calls the same method on every view in mViews, and only after
 * that calls afterApply. Each command class keeps the call's arguments, and its apply repeats the
 * one view call it was made from. Showing content and showing the stub use SingleStateStrategy,
 * and every other command uses ViewListUpdater.
 */
package com.redmadrobot.evnovel.ui.page;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import com.redmadrobot.plazius.ui.page.WebContentView;
// Records view commands and forwards them to the attached views.
public class PageViewState extends MvpViewState<WebContentView> implements WebContentView {

    /**
     * Replays showLoading on a view; it is queued under ViewListUpdater like the error, loadUrl
     * and success commands.
     */
    public class ShowLoadingCommand extends ViewCommand<WebContentView> {

        ShowLoadingCommand() {
            super("showLoading", ViewListUpdater.class);
        }

        @Override
        public void apply(WebContentView view) {
            view.showLoading();

        }
    }

    /**
     * Under SingleStateStrategy, recording this command clears the queue before adding it. For
     * example, showLoading, showError("x"), showContent leaves only showContent to replay.
     */
    public class ShowContentCommand extends ViewCommand<WebContentView> {

        ShowContentCommand() {
            // Uses the SingleStateStrategy strategy, as showStub does, rather than the ViewListUpdater strategy
            // used by most commands here.
            super("showContent", SingleStateStrategy.class);
        }

        @Override
        public void apply(WebContentView view) {
            view.showContent();

        }
    }

    public class ShowErrorCommand extends ViewCommand<WebContentView> {

        /**
         * Text passed to showError, kept so that a replay shows the same message.
         */
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(WebContentView view) {
            view.showError(message);

        }
    }

    /**
     * Also under SingleStateStrategy, so a stub shown after content leaves only the stub in the
     * queue, and the reverse order leaves only the content.
     */
    public class ShowStubCommand extends ViewCommand<WebContentView> {

        ShowStubCommand() {
            super("showStub", SingleStateStrategy.class);
        }

        @Override
        public void apply(WebContentView view) {
            view.showStub();

        }
    }

    public class LoadUrlCommand extends ViewCommand<WebContentView> {

        public final String url;
        public final String mimeType;
        /**
         * The caller's array is stored as is, so changes made to it after loadUrl is called also
         * reach a later apply.
         */
        public final byte[] data;

        LoadUrlCommand(String url, String mimeType, byte[] data) {
            super("loadUrl", ViewListUpdater.class);
            this.url = url;
            this.mimeType = mimeType;
            this.data = data;
        }

        @Override
        public void apply(WebContentView view) {
            view.loadUrl(url, mimeType, data);

        }
    }

    /**
     * Takes no arguments, so every replay of this command makes the same call on the view.
     */
    public class ShowErrorWithBindRetryCommand extends ViewCommand<WebContentView> {

        ShowErrorWithBindRetryCommand() {
            super("showErrorWithBindRetry", ViewListUpdater.class);
        }

        @Override
        public void apply(WebContentView view) {
            view.showErrorWithBindRetry();

        }
    }

    public class ShowErrorWithCheckRetryCommand extends ViewCommand<WebContentView> {

        /**
         * Message given to showErrorWithCheckRetry, repeated unchanged by apply.
         */
        public final String message;

        ShowErrorWithCheckRetryCommand(String message) {
            super("showErrorWithCheckRetry", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(WebContentView view) {
            view.showErrorWithCheckRetry(message);

        }
    }

    /**
     * Replays showSuccessMessageAndClose under the same ViewListUpdater strategy as the other
     * commands.
     */
    public class ShowSuccessMessageAndCloseCommand extends ViewCommand<WebContentView> {

        ShowSuccessMessageAndCloseCommand() {
            super("showSuccessMessageAndClose", ViewListUpdater.class);
        }

        @Override
        public void apply(WebContentView view) {
            view.showSuccessMessageAndClose();

        }
    }

    /**
     * Every public method below follows the same order: build the command, record it, update the
     * live views, then call afterApply.
     */
    @Override
    public void loadUrl(String url, String mimeType, byte[] data) {
        LoadUrlCommand command = new LoadUrlCommand(url, mimeType, data);
        // Recording comes before the view check, so the command is queued even when no view is
        // attached.
        mViewCommands.beforeApply(command);
        // With no attached views, the loop and afterApply are skipped, and the command recorded
        // above stays queued.
        if (mViews == null || mViews.isEmpty()) return;
        for (WebContentView view : mViews) {
            view.loadUrl(url, mimeType, data);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showStub() {
        ShowStubCommand command = new ShowStubCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (WebContentView view : mViews) {
            view.showStub();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (WebContentView view : mViews) {
            view.showContent();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The parameter named url is the text shown as the error, and it is stored in the command's
     * message field.
     */
    @Override
    public void showError(String url) {
        ShowErrorCommand command = new ShowErrorCommand(url);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (WebContentView view : mViews) {
            view.showError(url);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (WebContentView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorWithBindRetry() {
        ShowErrorWithBindRetryCommand command = new ShowErrorWithBindRetryCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (WebContentView view : mViews) {
            view.showErrorWithBindRetry();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorWithCheckRetry(String message) {
        ShowErrorWithCheckRetryCommand command = new ShowErrorWithCheckRetryCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (WebContentView view : mViews) {
            view.showErrorWithCheckRetry(message);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showSuccessMessageAndClose() {
        // The command is built and recorded before any view is touched, as in the other methods.
        ShowSuccessMessageAndCloseCommand command = new ShowSuccessMessageAndCloseCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (WebContentView view : mViews) {
            view.showSuccessMessageAndClose();
        }
        mViewCommands.afterApply(command);
    }
}
