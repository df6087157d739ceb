package com.redmadrobot.plazius.ui.view.split_order;

import com.redmadrobot.plazius.push.ResourceProvider;

import a.a_2;

/**
 * Injects the ResourceProvider into the panel's resourceManager field.
 */
public final class SplitOrderFieldInjector implements a_2<SplitOrderBottomPanelLayout> {
  public static void setPaymentMethod(SplitOrderBottomPanelLayout view, ResourceProvider resourceProvider) {
    view.resourceManager = resourceProvider;
  }
}
