/*
 * Dagger member injector for StartupPresenter. injectMembers takes a MainFeedUseCase and an
 * AnalyticsTracker from the Providers stored by the constructor and writes them into the presenter
 * through two static setters that can also be called alone.
 */
package com.redmadrobot.plazius.presentation.start.di;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase;

public final class StartInjector implements MembersInjector<StartupPresenter> {

  private final javax.inject.Provider<MainFeedUseCase> mainFeedUseCaseProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public StartInjector(javax.inject.Provider<MainFeedUseCase> mainFeedUseCaseProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.mainFeedUseCaseProvider = mainFeedUseCaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(StartupPresenter instance) {
    // The MainFeedUseCase goes into the router field and is set before analytics. If its Provider
    // throws, analytics is left unassigned.
    injectRouter(instance, mainFeedUseCaseProvider.get());
    injectAnalytics(instance, analyticsTrackerProvider.get());
  }


    public static void injectRouter(StartupPresenter instance, MainFeedUseCase mainFeedUseCase) {
        instance.router = mainFeedUseCase;
    }

    public static void injectAnalytics(StartupPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

}
