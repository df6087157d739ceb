package com.redmadrobot.plazius.view.auth;

import android.net.Uri;

import com.b.a.b.b_2;
import com.b.a.b.a.d_2;
import com.b.a.b.a.e_2;
import com.b.a.b.a.f_2;
import com.registry.i_2;
import com.redmadrobot.plazius.bonuses2.InformationItem;
import com.redmadrobot.evnovel.model.app.CountryCode;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

/**
 * Сохраняет команды к View и передаёт их всем подключённым View.
 */
public class AuthViewState extends com.b.a.b.a_2<AuthView> implements AuthView {

    /**
     * Replays a showCheckSmsScreen call on a view. The name passed to b_2 matches the AuthView
     * method, and the class argument is the one this command is built with.
     */
    public class ShowCheckSmsCommand extends b_2 {
        ShowCheckSmsCommand() {
            super("showCheckSmsScreen", f_2.class);
        }

        @Override
        public void apply(i_2 view) {
            // The cast assumes every view handed in implements AuthView. Any other i_2 fails here
            // with ClassCastException.
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showCheckSmsScreen();
        }
    }

    /**
     * The same pattern holds for every method in this class. The command goes to mViewCommands.a
     * first, so the call is recorded even when no view is attached. mViewCommands.b is reached
     * only after every attached view has received the call directly.
     */
    @Override
    public void showCheckSmsScreen() {
        ShowCheckSmsCommand command = new ShowCheckSmsCommand();
        // This must stay before the hasNotView check. Moving it after would drop calls made while
        // no view is attached.
        mViewCommands.a(command);

        if(hasNotView()) {
            // With no view attached, the method ends here, so mViewCommands.b is never called for
            // this command.
            return;
        }

        for(AuthView view : mViews) {
            view.showCheckSmsScreen();
        }

        // This runs only after the loop finishes. If a view throws, b is skipped for this command.
        mViewCommands.b(command);
    }

    public class ShowSelectCountryCodeCommand extends b_2 {
        ShowSelectCountryCodeCommand() {
            super("showSelectCountryCodeScreen", f_2.class);
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showSelectCountryCodeScreen();
        }
    }

    @Override
    public void showSelectCountryCodeScreen() {
        ShowSelectCountryCodeCommand command = new ShowSelectCountryCodeCommand();
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showSelectCountryCodeScreen();
        }

        mViewCommands.b(command);
    }

    public class ShowRuleInformationCommand extends b_2 {
        /**
         * Kept so the command can replay the same argument later. It may be null if the caller
         * passed null.
         */
        public final InformationItem.InformationType ruleInformation;

        ShowRuleInformationCommand(InformationItem.InformationType ruleInformation) {
            super("showRuleInformationScreen", f_2.class);
            this.ruleInformation = ruleInformation;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showRuleInformationScreen(ruleInformation);
        }
    }

    /**
     * The argument is captured in the command before any view sees it, so a replay uses this same
     * reference.
     */
    @Override
    public void showRuleInformationScreen(InformationItem.InformationType ruleInformation) {
        ShowRuleInformationCommand command = new ShowRuleInformationCommand(ruleInformation);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showRuleInformationScreen(ruleInformation);
        }

        mViewCommands.b(command);
    }

    public class ShowErrorCommand extends b_2 {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", f_2.class);
            this.message = message;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showError(message);
        }

        mViewCommands.b(command);
    }

    /**
     * Same shape as ShowErrorCommand, but built with d_2.class instead of f_2.class.
     */
    public class ShowErrorDelayedCommand extends b_2 {
        public final String message;

        ShowErrorDelayedCommand(String message) {
            super("showErrorDelayed", d_2.class);
            this.message = message;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showErrorDelayed(message);
        }
    }

    @Override
    public void showErrorDelayed(String message) {
        ShowErrorDelayedCommand command = new ShowErrorDelayedCommand(message);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showErrorDelayed(message);
        }

        mViewCommands.b(command);
    }

    /**
     * ShowLoadingCommand, ShowContentCommand, ApplyAuthButtonCommand and ApplyAuthWarningCommand
     * all pass com.b.a.b.a.a_2.class.
     */
    public class ShowLoadingCommand extends b_2 {
        ShowLoadingCommand() {
            super("showLoading", com.b.a.b.a.a_2.class);
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showLoading();
        }

        mViewCommands.b(command);
    }

    public class ShowContentCommand extends b_2 {
        /**
         * The value is captured at call time, so a replayed command carries this value rather than
         * any later one.
         */
        public final boolean visible;

        ShowContentCommand(boolean visible) {
            super("showContent", com.b.a.b.a.a_2.class);
            this.visible = visible;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showContent(visible);
        }
    }

    @Override
    public void showContent(boolean visible) {
        ShowContentCommand command = new ShowContentCommand(visible);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showContent(visible);
        }

        mViewCommands.b(command);
    }

    public class ApplyAuthButtonCommand extends b_2 {
        public final boolean enabled;

        ApplyAuthButtonCommand(boolean enabled) {
            super("applyAuthButtonState", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.applyAuthButtonState(enabled);
        }
    }

    @Override
    public void applyAuthButtonState(boolean enabled) {
        ApplyAuthButtonCommand command = new ApplyAuthButtonCommand(enabled);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.applyAuthButtonState(enabled);
        }

        mViewCommands.b(command);
    }

    public class ApplyAuthWarningCommand extends b_2 {
        public final String warning;

        ApplyAuthWarningCommand(String warning) {
            super("applyAuthWarningState", com.b.a.b.a.a_2.class);
            this.warning = warning;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.applyAuthWarningState(warning);
        }
    }

    @Override
    public void applyAuthWarningState(String warning) {
        ApplyAuthWarningCommand command = new ApplyAuthWarningCommand(warning);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.applyAuthWarningState(warning);
        }

        mViewCommands.b(command);
    }

    public class ShowCountryCodeCommand extends b_2 {
        public final CountryCode countryCode;

        ShowCountryCodeCommand(final CountryCode countryCode) {
            // This is the only command in the class built with e_2.class.
            super("showCountryCode", e_2.class);
            this.countryCode = countryCode;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showCountryCode(countryCode);
        }
    }

    @Override
    public void showCountryCode(CountryCode countryCode) {
        ShowCountryCodeCommand command = new ShowCountryCodeCommand(countryCode);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showCountryCode(countryCode);
        }

        mViewCommands.b(command);
    }

    public class ShowRulesPickerCommand extends b_2 {
        /**
         * Only the list reference is stored. Changes made to that list after this call are seen on
         * replay.
         */
        public final List<? extends InformationItem> rules;

        ShowRulesPickerCommand(List<? extends InformationItem> rules) {
            super("showRulesPicker", d_2.class);
            this.rules = rules;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.showRulesPicker(rules);
        }

    }

    @Override
    public void showRulesPicker(List<? extends InformationItem> rules) {
        ShowRulesPickerCommand command = new ShowRulesPickerCommand(rules);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.showRulesPicker(rules);
        }

        mViewCommands.b(command);
    }

    /**
     * Holds both arguments of openPdfUriViewActivity, so a replay reopens the same uri at the same
     * page.
     */
    public class OpenPdfCommand extends b_2 {
        public final Uri uri;
        public final int page;

        OpenPdfCommand(Uri uri, int page) {
            // Unlike the other commands, this one passes ViewListUpdater.class as its class
            // argument.
            super("openPdfUriViewActivity", ViewListUpdater.class);
            this.uri = uri;
            this.page = page;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.openPdfUriViewActivity(uri, page);
        }

    }

    /**
     * uri and page are passed through unchanged. No range check is made on page here.
     */
    @Override
    public void openPdfUriViewActivity(Uri uri, int page) {
        OpenPdfCommand command = new OpenPdfCommand(uri, page);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.openPdfUriViewActivity(uri, page);
        }

        mViewCommands.b(command);
    }

    /**
     * Replays openSbol with the captured uri, which may be null.
     */
    public class OpenSbolCommand extends b_2 {
        public final Uri uri;

        OpenSbolCommand(Uri uri) {
            super("openSbol", d_2.class);
            this.uri = uri;
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.openSbol(uri);
        }

    }

    @Override
    public void openSbol(Uri uri) {
        OpenSbolCommand command = new OpenSbolCommand(uri);
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.openSbol(uri);
        }

        mViewCommands.b(command);
    }

    /**
     * Takes no arguments. It replays clearSberIdExternalAction as is, built with d_2.class.
     */
    public class ClearSberIdCommand extends b_2 {

        ClearSberIdCommand() {
            super("clearSberIdExternalAction", d_2.class);
        }

        @Override
        public void apply(i_2 view) {
            dispatchTo((AuthView) view);
        }

        public void dispatchTo(AuthView view) {
            view.clearSberIdExternalAction();
        }

    }

    /**
     * Follows the same record-then-dispatch order as the other methods, so the call is recorded
     * even while no view is attached.
     */
    @Override
    public void clearSberIdExternalAction() {
        ClearSberIdCommand command = new ClearSberIdCommand();
        mViewCommands.a(command);

        if(hasNotView()) {
            return;
        }

        for(AuthView view : mViews) {
            view.clearSberIdExternalAction();
        }

        mViewCommands.b(command);
    }
}
