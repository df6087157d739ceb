/*
 * Queues and forwards handleDeepLink calls for DeepLinkView. handleDeepLink wraps the link in a
 * command, queues it, delivers it to each attached view, and then lets afterApply have the
 * one-execution strategy drop it from the queue.
 */
package com.redmadrobot.plazius.presentation.views.deeplink;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.DeepLink;

public class DeepLinkPresenter extends MvpViewState<DeepLinkView> implements DeepLinkView {

    @Override
    public void handleDeepLink(DeepLink link) {
        SwitchToStartScreenCommand command = new SwitchToStartScreenCommand(link);
        mViewCommands.beforeApply(command);
        // Without attached views it returns before afterApply, so the link stays queued and is
        // delivered once to the next view that attaches.
        if (mViews == null || mViews.isEmpty()) return;
        for (DeepLinkView view : mViews) {
            view.handleDeepLink(link);
        }
        mViewCommands.afterApply(command);
    }

    public class SwitchToStartScreenCommand extends ViewCommand {

        @Override public void apply(MvpView view) {
            dispatch((DeepLinkView) view);
        }

        public final DeepLink link;

        SwitchToStartScreenCommand(DeepLink link) {
            // The command name differs from the DeepLinkView method; dispatch still calls
            // handleDeepLink with the stored link.
            super("switchToStartScreen", OneExecutionStateStrategy.class);
            this.link = link;
        }

        public void dispatch(DeepLinkView view) {
            view.handleDeepLink(link);
        }

    }

}
