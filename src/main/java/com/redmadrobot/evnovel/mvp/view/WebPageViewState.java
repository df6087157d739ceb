/*
 * Keeps a replayable queue of WebPageView commands and fans each call out to the views currently
 * attached. Every interface method wraps its arguments in a nested ViewCommand, passes it to
 * mViewCommands.beforeApply, calls the same method on each attached view, and calls afterApply
 * only when at least one view exists. The commands differ in strategy: showLoading, showStub and
 * showError use AddToEndSingleStrategy, and sendEmail uses SkipStrategy. The title, web view, URI,
 * reload, back and close commands use ViewListUpdater, so how those are queued depends on that
 * class.
 */
package com.redmadrobot.evnovel.mvp.view;

import android.net.Uri;

import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.plazius.mvp.view.WebPageView;

/**
 * View state for WebPageView.
 */
public class WebPageViewState extends com.arellomobile.mvp.viewstate.MvpViewState<WebPageView> implements WebPageView {

    @Override
    public void applyToolbarTitle(final String title) {
        ApplyToolbarTitleCommand applyToolbarTitleCommand = new ApplyToolbarTitleCommand(title);
        // Recording comes before the empty-view check, so a call made while no view is attached is
        // handed to the strategy rather than dropped here.
        this.mViewCommands.beforeApply(applyToolbarTitleCommand);

        // A null or empty view set returns before afterApply; every method below repeats this.
        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.applyToolbarTitle(title);
        }

        this.mViewCommands.afterApply(applyToolbarTitleCommand);
    }

    @Override
    public void initWebView(final String url) {
        InitWebViewCommand initWebViewCommand = new InitWebViewCommand(url);
        this.mViewCommands.beforeApply(initWebViewCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.initWebView(url);
        }

        this.mViewCommands.afterApply(initWebViewCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.mViewCommands.beforeApply(showLoadingCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.showLoading();
        }

        this.mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showStub() {
        ShowStubCommand showStubCommand = new ShowStubCommand();
        this.mViewCommands.beforeApply(showStubCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.showStub();
        }

        this.mViewCommands.afterApply(showStubCommand);
    }

    @Override
    public void showError(int messageResId) {
        // The int is stored unchanged in ShowErrorCommand and passed as is to showError, both on
        // each view now and on replay.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(messageResId);
        this.mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.showError(messageResId);
        }

        this.mViewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void sendEmail(final String address,
                          final String subject,
                          final String body,
                          final String chooserTitle,
                          final int requestCode) {
        SendEmailCommand sendEmailCommand = new SendEmailCommand(
                address,
                subject,
                body,
                chooserTitle,
                requestCode);
        // SkipStrategy does not queue the command, so when no view is attached the early return
        // below means the request reaches no view at all, and a view attaching later never
        // receives it.
        this.mViewCommands.beforeApply(sendEmailCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.sendEmail(address, subject, body, chooserTitle, requestCode);
        }

        this.mViewCommands.afterApply(sendEmailCommand);
    }

    @Override
    public void openUriViewActivity(final Uri uri,
                                    final int requestCode) {
        // The Uri and requestCode are kept together in the command so that a replay passes both
        // unchanged.
        OpenUriViewCommand openUriViewCommand = new OpenUriViewCommand(uri, requestCode);
        this.mViewCommands.beforeApply(openUriViewCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.openUriViewActivity(uri, requestCode);
        }

        this.mViewCommands.afterApply(openUriViewCommand);
    }

    @Override
    public void reloadWebView() {
        ReloadWebViewCommand reloadWebViewCommand = new ReloadWebViewCommand();
        this.mViewCommands.beforeApply(reloadWebViewCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.reloadWebView();
        }

        this.mViewCommands.afterApply(reloadWebViewCommand);
    }

    @Override
    public void navigateBack() {
        // navigateBack is recorded under ViewListUpdater like the other navigation commands, so
        // whether a re-attaching view gets it again depends on that strategy.
        NavigateBackCommand navigateBackCommand = new NavigateBackCommand();
        this.mViewCommands.beforeApply(navigateBackCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.navigateBack();
        }

        this.mViewCommands.afterApply(navigateBackCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        this.mViewCommands.beforeApply(closeCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (WebPageView view : mViews) {
            view.close();
        }

        this.mViewCommands.afterApply(closeCommand);
    }

    public class ApplyToolbarTitleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        public final String title;

        ApplyToolbarTitleCommand(String title) {
            // Queued under ViewListUpdater, the same strategy used by the InitWebView,
            // OpenUriView, ReloadWebView, NavigateBack and Close commands.
            super("applyToolbarTitle", ViewListUpdater.class);
            this.title = title;
        }

        @Override
        public void apply(WebPageView view) {
            view.applyToolbarTitle(title);
        }
    }

    public class InitWebViewCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        public final String url;

        /**
         * Stores the url so that apply re-runs initWebView with the same value on a restored view.
         */
        InitWebViewCommand(String url) {
            super("initWebView", ViewListUpdater.class);
            this.url = url;
        }

        @Override
        public void apply(WebPageView view) {
            view.initWebView(url);
        }
    }

    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        ShowLoadingCommand() {
            // AddToEndSingleStrategy keeps at most one ShowLoadingCommand queued; loading, stub
            // and error are separate classes, so each keeps its own latest entry, and they replay
            // in the order they were last issued. For example, after showLoading, showError,
            // showLoading the queue holds ShowError and then ShowLoading.
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebPageView view) {
            view.showLoading();
        }
    }

    public class ShowStubCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        ShowStubCommand() {
            // Replays showStub; as with ShowLoadingCommand, a new call replaces any earlier queued
            // one.
            super("showStub", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebPageView view) {
            view.showStub();
        }
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        public final int messageResId;

        ShowErrorCommand(int messageResId) {
            // Only the most recent error id is kept, since a second showError replaces the first
            // queued command; a re-attaching view therefore sees only the latest message.
            super("showError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(WebPageView view) {
            view.showError(messageResId);
        }
    }

    public class SendEmailCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        public final String address;
        public final String subject;
        public final String body;
        public final String chooserTitle;
        /**
         * requestCode is forwarded unchanged to the view along with the four strings.
         */
        public final int requestCode;

        SendEmailCommand(String address,
                         String subject,
                         String body,
                         String chooserTitle,
                         int requestCode) {
            // Under SkipStrategy nothing is stored, so each call reaches only the views attached
            // at that moment and is never replayed.
            super("sendEmail", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.address = address;
            this.subject = subject;
            this.body = body;
            this.chooserTitle = chooserTitle;
            this.requestCode = requestCode;
        }

        @Override
        public void apply(WebPageView view) {
            view.sendEmail(address, subject, body, chooserTitle, requestCode);
        }
    }

    public class OpenUriViewCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        public final Uri uri;
        public final int requestCode;

        OpenUriViewCommand(Uri uri, int requestCode) {
            // Replays openUriViewActivity with the stored uri and requestCode; whether it is kept
            // for replay depends on ViewListUpdater.
            super("openUriViewActivity", ViewListUpdater.class);
            this.uri = uri;
            this.requestCode = requestCode;
        }

        @Override
        public void apply(WebPageView view) {
            view.openUriViewActivity(uri, requestCode);
        }
    }

    public class ReloadWebViewCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        ReloadWebViewCommand() {
            // Carries no arguments, so every replay is identical.
            super("reloadWebView", ViewListUpdater.class);
        }

        @Override
        public void apply(WebPageView view) {
            view.reloadWebView();
        }
    }

    public class NavigateBackCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        NavigateBackCommand() {
            // Like reload and close, this argument-free command goes through ViewListUpdater.
            super("navigateBack", ViewListUpdater.class);
        }

        @Override
        public void apply(WebPageView view) {
            view.navigateBack();
        }
    }

    public class CloseCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WebPageView> {

        CloseCommand() {
            // close is queued under ViewListUpdater too, so whether it reaches a later view is
            // decided by that strategy.
            super("close", ViewListUpdater.class);
        }

        @Override
        public void apply(WebPageView view) {
            view.close();
        }
    }
}
