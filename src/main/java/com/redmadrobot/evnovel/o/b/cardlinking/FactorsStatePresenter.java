package com.redmadrobot.evnovel.o.b.cardlinking;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.checkout2.DialogButtonStyle;
import com.redmadrobot.evnovel.checkout2.ReviewCategory;

import java.util.Map;

/**
 * Each view method here records a command through mViewCommands.beforeApply before touching any view, then
 * calls it on every attached view, then passes the same command to mViewCommands.afterApply.
 */
public class FactorsStatePresenter extends com.arellomobile.mvp.viewstate.MvpViewState<CardStatesView> implements CardStatesView {

    /**
     * When no view is attached, the command stays recorded by a and b is never reached for it.
     */
    @Override
    public void showCardInfo(DialogButtonStyle state) {
        ApplyStateCommand command = new ApplyStateCommand(state);
        mViewCommands.beforeApply(command);

        // Keep this check after the a call: moving it earlier would drop the command entirely
        // while no view is attached.
        if (mViews == null || mViews.isEmpty()) return;
        for (CardStatesView view : mViews) {
            view.showCardInfo(state);
        }

        // b takes the very instance given to a, so build the command once per call and reuse it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showCardStates(Map<ReviewCategory, Boolean> factors) {
        ChangeFactorsStateCommand command = new ChangeFactorsStateCommand(factors);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardStatesView view : mViews) {
            view.showCardStates(factors);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the state given to showCardInfo so that apply can repeat that call later on a view
     * passed in as MvpView.
     */
    public class ApplyStateCommand extends ViewCommand {
        public final DialogButtonStyle state;

        @Override
        public void apply(MvpView o) {
            // The cast assumes the object passed in is a FactorsStateView; any other type throws
            // ClassCastException.
            applyTo((CardStatesView) o);
        }

        ApplyStateCommand(DialogButtonStyle p_state) {
            // The tag "applyState" differs from the method it replays (showCardInfo), so match on
            // the class rather than the tag.
            super("applyState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            state = p_state;
        }

        public void applyTo(CardStatesView view) {
            view.showCardInfo(state);
        }
    }

    /**
     * Stores the map reference itself, not a copy, so changes the caller makes to the map later
     * are seen on replay.
     */
    public class ChangeFactorsStateCommand extends ViewCommand {
        public final Map<ReviewCategory, Boolean> factors;

        @Override
        public void apply(MvpView o) {
            applyTo((CardStatesView) o);
        }

        ChangeFactorsStateCommand(Map<ReviewCategory, Boolean> p_factors) {
            // Shares its second constructor argument with ApplyStateCommand, so both commands are
            // handled alike by whatever reads that class.
            super("changeFactorsState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            factors = p_factors;
        }

        public void applyTo(CardStatesView view) {
            view.showCardStates(factors);
        }
    }
}
