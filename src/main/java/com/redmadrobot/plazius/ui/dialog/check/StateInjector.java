package com.redmadrobot.plazius.ui.dialog.check;

import dagger.MembersInjector;
import com.redmadrobot.plazius.push.ResourceProvider;

/**
 * Assigns resourceManager on TipsRangeDialog directly; the field cannot be private.
 */
public final class StateInjector implements MembersInjector<TipsRangeDialog> {
  public static void injectResourceManager(TipsRangeDialog instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
