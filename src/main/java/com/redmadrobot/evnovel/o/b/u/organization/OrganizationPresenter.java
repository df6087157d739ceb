/*
 * Moxy view state for RanksView: showContent and switchToRanksInfoScreen are each wrapped in a
 * command, registered with mViewCommands, forwarded to attached views, then finished with
 * afterApply. The stored queue is replayed to views that attach later, so only the latest
 * showContent survives there, while screen switches are never stored.
 */
package com.redmadrobot.evnovel.o.b.u.organization;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.rank.PlaceRankContent;

import com.redmadrobot.plazius.o.b.u.organization.RanksView;
// View state: records each call as a command and replays it to the attached views.
public class OrganizationPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<RanksView> implements RanksView {
    @Override
    public void switchToRanksInfoScreen(OrganizationInfo info) {
        SwitchToRanksInfoScreenCommand command = new SwitchToRanksInfoScreenCommand(info);
        // SkipStrategy keeps no record, so with no attached view the screen switch is lost rather
        // than deferred.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (RanksView viewState : mViews) {
            viewState.switchToRanksInfoScreen(info);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent(PlaceRankContent content) {
        ShowContentCommand command = new ShowContentCommand(content);
        // SingleStateStrategy clears the queue and stores only this content, so a reattached view
        // replays just the latest showContent.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (RanksView viewState : mViews) {
            viewState.showContent(content);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * apply casts the MvpView it receives to RanksView before forwarding the stored content.
     */
    public class ShowContentCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final PlaceRankContent content;

        @Override
        public void apply(MvpView view) {
            call((RanksView) view);
        }

        ShowContentCommand(PlaceRankContent content) {
            super("showContent", SingleStateStrategy.class);
            this.content = content;
        }

        public void call(RanksView view) {
            view.showContent(this.content);
        }
    }

    public class SwitchToRanksInfoScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final OrganizationInfo info;

        @Override
        public void apply(MvpView view) {
            call((RanksView) view);
        }

        SwitchToRanksInfoScreenCommand(OrganizationInfo info) {
            super("switchToRanksInfoScreen", SkipStrategy.class);
            this.info = info;
        }

        public void call(RanksView view) {
            view.switchToRanksInfoScreen(this.info);
        }
    }
}
