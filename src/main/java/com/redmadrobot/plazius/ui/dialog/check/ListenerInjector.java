package com.redmadrobot.plazius.ui.dialog.check;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Sets the analytics field of RatePlayStoreDialog directly, so that field must stay non-private.
 */
public final class ListenerInjector implements MembersInjector<RatePlayStoreDialog> {
  public static void injectAnalytics(RatePlayStoreDialog instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
