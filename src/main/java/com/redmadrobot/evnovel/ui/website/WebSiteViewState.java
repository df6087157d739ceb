package com.redmadrobot.evnovel.ui.website;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.redmadrobot.plazius.ui.website.SearchView2;

// Records view commands and forwards them to the attached views.
public class WebSiteViewState extends MvpViewState<SearchView2> implements SearchView2 {

    /**
     * Queued under the AddToEndStrategy strategy; showWebSite is the only command this state records.
     */
    public class ShowWebSiteCommand extends ViewCommand<SearchView2> {

        public final String url;

        ShowWebSiteCommand(String url) {
            super("showWebSite", AddToEndStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SearchView2 view) {
            view.showWebSite(url);

        }
    }

    @Override
    public void showWebSite(String url) {
        ShowWebSiteCommand command = new ShowWebSiteCommand(url);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (SearchView2 view : mViews) {
            view.showWebSite(url);
        }
        mViewCommands.afterApply(command);
    }
}
