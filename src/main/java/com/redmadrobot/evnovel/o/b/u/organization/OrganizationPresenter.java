package com.redmadrobot.evnovel.o.b.u.organization;

import com.b.a.b.a.e_2;
import com.b.a.b.a.f_2;
import com.registry.i_2;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.rank.PlaceRankContent;

// View state: records each call as a command and replays it to the attached views.
public class OrganizationPresenter extends com.b.a.b.a_2<RanksView> implements RanksView {
    @Override
    public void switchToRanksInfoScreen(OrganizationInfo info) {
        SwitchToRanksInfoScreenCommand command = new SwitchToRanksInfoScreenCommand(info);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (RanksView viewState : mViews) {
            viewState.switchToRanksInfoScreen(info);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showContent(PlaceRankContent content) {
        ShowContentCommand command = new ShowContentCommand(content);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (RanksView viewState : mViews) {
            viewState.showContent(content);
        }

        mViewCommands.b(command);
    }

    public class ShowContentCommand extends com.b.a.b.b_2 {
        public final PlaceRankContent content;

        @Override
        public void apply(i_2 view) {
            call((RanksView) view);
        }

        ShowContentCommand(PlaceRankContent content) {
            super("showContent", e_2.class);
            this.content = content;
        }

        public void call(RanksView view) {
            view.showContent(this.content);
        }
    }

    public class SwitchToRanksInfoScreenCommand extends com.b.a.b.b_2 {
        public final OrganizationInfo info;

        @Override
        public void apply(i_2 view) {
            call((RanksView) view);
        }

        SwitchToRanksInfoScreenCommand(OrganizationInfo info) {
            super("switchToRanksInfoScreen", f_2.class);
            this.info = info;
        }

        public void call(RanksView view) {
            view.switchToRanksInfoScreen(this.info);
        }
    }
}
