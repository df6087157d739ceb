/*
 * Sits in front of DeepLinkRouterView objects. openDeepLink wraps the link in a command, tells the
 * command queue before the call, forwards the link to each attached view, and then tells the queue
 * again after the call.
 */
package com.redmadrobot.plazius.ui.view.deeplink;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.DeepLink;
import com.redmadrobot.evnovel.ui.view.deeplink.DeepLinkRouterView;

public class DeepLinkViewState
    extends MvpViewState<DeepLinkRouterView>
    implements DeepLinkRouterView {
  @Override
  public void openDeepLink(final DeepLink deepLink) {
    final DeepLinkViewState.SwitchToStartScreenCommand command =
        new DeepLinkViewState.SwitchToStartScreenCommand(deepLink);
    mViewCommands.beforeApply(command);
    // With no views attached the method returns after beforeApply, so afterApply runs only when at
    // least one view has received the link.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for (final DeepLinkRouterView view : mViews) {
      view.openDeepLink(deepLink);
    }
    mViewCommands.afterApply(command);
  }

  public class SwitchToStartScreenCommand extends ViewCommand {
    public void callView(DeepLinkRouterView view) {
      // Passes the link stored in this command to the given view, which is how apply reaches the
      // view.
      view.openDeepLink(deepLink);
    }

    @Override
    public void apply(MvpView view) {
      callView((DeepLinkRouterView) view);
    }

    public final DeepLink deepLink;

    SwitchToStartScreenCommand(DeepLink deepLink) {
      // The OneExecutionStateStrategy class passed here sets how the command is kept in the queue.
      super("switchToStartScreen", OneExecutionStateStrategy.class);
      this.deepLink = deepLink;
    }
  }
}
