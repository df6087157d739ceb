/*
 * Records each AuthView call as a ViewCommand and passes it on to every attached view, so that
 * MvpViewState can later replay queued calls to views that attach. Every public method follows the
 * same order: build the command from its arguments, call mViewCommands.beforeApply, stop if mViews
 * is null or empty, call the view method on each view, then call mViewCommands.afterApply. Each
 * command class captures the arguments in final fields, and its dispatchTo makes the same AuthView
 * call. The strategy class chosen per command decides what a late-attaching view sees: navigation
 * and errors use SkipStrategy or OneExecutionStateStrategy, screen state uses
 * AddToEndSingleStrategy, and the PDF command uses ViewListUpdater.
 */
package com.redmadrobot.plazius.view.auth;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.plazius.bonuses2.InformationItem;
import com.redmadrobot.evnovel.model.app.CountryCode;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

/**
 * Сохраняет команды к View и передаёт их всем подключённым View.
 */
public class AuthViewState extends com.arellomobile.mvp.viewstate.MvpViewState<AuthView> implements AuthView {

    /**
     * Replays a showCheckSmsScreen call on a view. The name passed to ViewCommand matches the AuthView
     * method, and the class argument is the one this command is built with.
     */
    public class ShowCheckSmsCommand extends ViewCommand {
        ShowCheckSmsCommand() {
            // SkipStrategy keeps nothing in the queue, so the screen opens only for views attached
            // at the moment of the call.
            super("showCheckSmsScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            // The cast assumes every view handed in implements AuthView. Any other MvpView fails here
            // with ClassCastException.
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showCheckSmsScreen();
        }
    }

    /**
     * The same pattern holds for every method in this class. The command goes to mViewCommands.beforeApply
     * first, so the call is recorded even when no view is attached. mViewCommands.afterApply is reached
     * only after every attached view has received the call directly.
     */
    @Override
    public void showCheckSmsScreen() {
        ShowCheckSmsCommand command = new ShowCheckSmsCommand();
        // Because the strategy is SkipStrategy, beforeApply does not store this command. A call
        // made while no view is attached is therefore lost and is never replayed.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            // With no view attached, the method ends here, so mViewCommands.afterApply is never called for
            // this command.
            return;
        }

        for(AuthView view : mViews) {
            view.showCheckSmsScreen();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowSelectCountryCodeCommand extends ViewCommand {
        ShowSelectCountryCodeCommand() {
            // SkipStrategy, as with showCheckSmsScreen: a call made while no view is attached is
            // not replayed later.
            super("showSelectCountryCodeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showSelectCountryCodeScreen();
        }
    }

    @Override
    public void showSelectCountryCodeScreen() {
        ShowSelectCountryCodeCommand command = new ShowSelectCountryCodeCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showSelectCountryCodeScreen();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowRuleInformationCommand extends ViewCommand {
        public final InformationItem.InformationType ruleInformation;

        ShowRuleInformationCommand(InformationItem.InformationType ruleInformation) {
            super("showRuleInformationScreen", SkipStrategy.class);
            // The enum value is stored as passed, and the same value is given to
            // showRuleInformationScreen on replay.
            this.ruleInformation = ruleInformation;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showRuleInformationScreen(ruleInformation);
        }
    }

    @Override
    public void showRuleInformationScreen(InformationItem.InformationType ruleInformation) {
        ShowRuleInformationCommand command = new ShowRuleInformationCommand(ruleInformation);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showRuleInformationScreen(ruleInformation);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        ShowErrorCommand(String message) {
            // With SkipStrategy, an error raised while no view is attached is dropped instead of
            // being shown to the next view.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        // Each call builds its own command holding its own message, so two quick showError calls
        // reach an attached view as two separate calls.
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Same shape as ShowErrorCommand, but built with OneExecutionStateStrategy.class instead of SkipStrategy.class.
     */
    public class ShowErrorDelayedCommand extends ViewCommand {
        public final String message;

        ShowErrorDelayedCommand(String message) {
            super("showErrorDelayed", OneExecutionStateStrategy.class);
            // OneExecutionStateStrategy keeps the command until it is applied once. An error
            // raised while no view is attached is therefore shown to the next view that attaches,
            // and then removed.
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showErrorDelayed(message);
        }
    }

    @Override
    public void showErrorDelayed(String message) {
        ShowErrorDelayedCommand command = new ShowErrorDelayedCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            // Skipping afterApply here is what keeps the OneExecutionStateStrategy command queued
            // until a view attaches.
            return;
        }

        for(AuthView view : mViews) {
            view.showErrorDelayed(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * ShowLoadingCommand, ShowContentCommand, ApplyAuthButtonCommand and ApplyAuthWarningCommand
     * all pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class.
     */
    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            // Its tag "showLoading" differs from "showContent", so AddToEndSingleStrategy keeps
            // one of each rather than replacing one with the other.
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand {
        public final boolean visible;

        ShowContentCommand(boolean visible) {
            super("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // AddToEndSingleStrategy drops any earlier command with the same tag before adding
            // this one. After showContent(true) and then showContent(false), only false is
            // replayed to a new view.
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showContent(visible);
        }
    }

    @Override
    public void showContent(boolean visible) {
        ShowContentCommand command = new ShowContentCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showContent(visible);
        }

        mViewCommands.afterApply(command);
    }

    public class ApplyAuthButtonCommand extends ViewCommand {
        public final boolean enabled;

        ApplyAuthButtonCommand(boolean enabled) {
            super("applyAuthButtonState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.applyAuthButtonState(enabled);
        }
    }

    @Override
    public void applyAuthButtonState(boolean enabled) {
        // Only the latest applyAuthButtonState call survives in the queue, so a newly attached
        // view receives just the last enabled value.
        ApplyAuthButtonCommand command = new ApplyAuthButtonCommand(enabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.applyAuthButtonState(enabled);
        }

        mViewCommands.afterApply(command);
    }

    public class ApplyAuthWarningCommand extends ViewCommand {
        public final String warning;

        ApplyAuthWarningCommand(String warning) {
            super("applyAuthWarningState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.warning = warning;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.applyAuthWarningState(warning);
        }
    }

    @Override
    public void applyAuthWarningState(String warning) {
        // Like the button state, only the latest warning is kept. A later call replaces an earlier
        // one instead of adding to it.
        ApplyAuthWarningCommand command = new ApplyAuthWarningCommand(warning);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.applyAuthWarningState(warning);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowCountryCodeCommand extends ViewCommand {
        public final CountryCode countryCode;

        ShowCountryCodeCommand(final CountryCode countryCode) {
            // Built with AddToEndSingleStrategy.class, like the other state commands.
            super("showCountryCode", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showCountryCode(countryCode);
        }
    }

    @Override
    public void showCountryCode(CountryCode countryCode) {
        // The latest countryCode replaces any earlier showCountryCode command, so a view that
        // attaches later shows only the most recent one.
        ShowCountryCodeCommand command = new ShowCountryCodeCommand(countryCode);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showCountryCode(countryCode);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowRulesPickerCommand extends ViewCommand {
        public final List<InformationItem> rules;

        ShowRulesPickerCommand(List<InformationItem> rules) {
            super("showRulesPicker", OneExecutionStateStrategy.class);
            // The list reference is stored without a copy, so on replay showRulesPicker receives
            // whatever that list then contains.
            this.rules = rules;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showRulesPicker(rules);
        }

    }

    @Override
    public void showRulesPicker(List<InformationItem> rules) {
        ShowRulesPickerCommand command = new ShowRulesPickerCommand(rules);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showRulesPicker(rules);
        }

        mViewCommands.afterApply(command);
    }

    public class OpenPdfCommand extends ViewCommand {
        public final Uri uri;
        public final int page;

        OpenPdfCommand(Uri uri, int page) {
            // The strategy is ViewListUpdater.class, from the app's own strategy package rather
            // than Moxy. How this command is kept or removed from the queue depends on that class.
            super("openPdfUriViewActivity", ViewListUpdater.class);
            this.uri = uri;
            // page is stored as given, with no range check here; both uri and page are passed
            // unchanged on replay.
            this.page = page;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.openPdfUriViewActivity(uri, page);
        }

    }

    @Override
    public void openPdfUriViewActivity(Uri uri, int page) {
        // Each call creates a new command carrying its own uri and page pair, so consecutive calls
        // do not share state.
        OpenPdfCommand command = new OpenPdfCommand(uri, page);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.openPdfUriViewActivity(uri, page);
        }

        mViewCommands.afterApply(command);
    }

    public class OpenSbolCommand extends ViewCommand {
        public final Uri uri;

        OpenSbolCommand(Uri uri) {
            // OneExecutionStateStrategy: a call made with no view attached is delivered once, to
            // the first view that attaches.
            super("openSbol", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.openSbol(uri);
        }

    }

    @Override
    public void openSbol(Uri uri) {
        OpenSbolCommand command = new OpenSbolCommand(uri);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.openSbol(uri);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Takes no arguments. It replays clearSberIdExternalAction as is, built with OneExecutionStateStrategy.class.
     */
    public class ClearSberIdCommand extends ViewCommand {

        ClearSberIdCommand() {
            super("clearSberIdExternalAction", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.clearSberIdExternalAction();
        }

    }

    @Override
    public void clearSberIdExternalAction() {
        // OneExecutionStateStrategy applies here too, so the clear reaches a view at most once
        // through the queue.
        ClearSberIdCommand command = new ClearSberIdCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AuthView view : mViews) {
            view.clearSberIdExternalAction();
        }

        // afterApply runs only after every attached view has returned from
        // clearSberIdExternalAction; if one of those calls throws, the later views are not called.
        mViewCommands.afterApply(command);
    }
}
