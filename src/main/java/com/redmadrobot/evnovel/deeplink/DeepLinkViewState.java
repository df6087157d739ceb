/*
 * Records every call made on the deep-link view as a Moxy command and passes it on to each
 * attached view, so that a view attached later still receives calls it missed. Both methods follow
 * the same order: they build a command, let its strategy update the queue through beforeApply,
 * call each current view, and then call afterApply. The nested command classes hold the call's
 * argument so the queue can replay it through apply.
 */
package com.redmadrobot.evnovel.deeplink;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.redmadrobot.evnovel.model.app.DeepLink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DeepLinkViewState extends MvpViewState<DeepLinkView> implements DeepLinkView {

    /**
     * With no view attached, the method returns right after beforeApply, so the one-execution
     * command stays queued. The callback then goes to the first view that attaches instead of
     * being lost.
     */
    @Override
    public void setDeepLinkListener(Function1<? super DeepLink, Unit> callback) {

        GetFireBaseDeepLinkCommand viewCommand = new GetFireBaseDeepLinkCommand(callback);
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (DeepLinkView view : this.mViews) {
            view.setDeepLinkListener(callback);
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void handleDeepLink(DeepLink link) {

        SwitchToStartScreenCommand viewCommand = new SwitchToStartScreenCommand(link);
        this.mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) return;

        for (DeepLinkView view : this.mViews) {
            view.handleDeepLink(link);
        }

        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Holds the listener callback for replay. Under OneExecutionStateStrategy, afterApply drops it
     * from the queue once a view has received it, so it is not set again on later attaches.
     */
    public class GetFireBaseDeepLinkCommand extends ViewCommand {
        public final Function1<? super DeepLink, Unit> callback;

        @Override
        public void apply(MvpView view) {
            ((DeepLinkView) view).setDeepLinkListener(this.callback);
        }

        GetFireBaseDeepLinkCommand(Function1<? super DeepLink, Unit> callback) {
            super("getFireBaseDeepLink", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        public void dispatch(DeepLinkView view) {
            view.setDeepLinkListener(this.callback);
        }
    }


    /**
     * Keeps the link until a view has handled it once, so a link that arrives while no view is
     * attached is still handled after one attaches.
     */
    public class SwitchToStartScreenCommand extends ViewCommand {
        public final DeepLink link;

        @Override
        public void apply(MvpView view) {
            ((DeepLinkView) view).handleDeepLink(this.link);
        }

        SwitchToStartScreenCommand(DeepLink link) {
            super("switchToStartScreen", OneExecutionStateStrategy.class);
            this.link = link;
        }

        public void dispatch(DeepLinkView view) {
            view.handleDeepLink(this.link);
        }
    }
}
