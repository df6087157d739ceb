package com.redmadrobot.plazius.ui.view.deeplink;

import com.b.a.b.a.d_2;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.model.app.DeepLink;

public class DeepLinkViewState
    extends a_2<DeepLinkRouterView>
    implements DeepLinkRouterView {
  @Override
  public void switchToStartScreen(final DeepLink deepLink) {
    final DeepLinkViewState.SwitchToStartScreenCommand command =
        new DeepLinkViewState.SwitchToStartScreenCommand(deepLink);
    // The command is queued before the view check, so a view that attaches later still gets
    // switched to the start screen.
    mViewCommands.a(command);
    if (hasNotView()) {
      return;
    }
    for (final DeepLinkRouterView view : mViews) {
      view.switchToStartScreen(deepLink);
    }
    // Delivered views have already run the command, so it is handed back to mViewCommands once the
    // loop ends.
    mViewCommands.b(command);
  }

  public class SwitchToStartScreenCommand extends b_2 {
    public void callView(DeepLinkRouterView view) {
      view.switchToStartScreen(deepLink);
    }

    @Override
    public void apply(i_2 view) {
      callView((DeepLinkRouterView) view);
    }

    public final DeepLink deepLink;

    SwitchToStartScreenCommand(DeepLink deepLink) {
      // The d_2 class passed here sets how the command is kept in the queue.
      super("switchToStartScreen", d_2.class);
      this.deepLink = deepLink;
    }
  }
}
