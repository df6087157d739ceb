/*
 * Fills an ExitPresenter from this package with a UserSession and an AnalyticsTracker.
 * injectMembers fetches one of each per call, and the static setters write the fields directly.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.UserSession;
import dagger.MembersInjector;

public final class ProfileLinkInjector implements MembersInjector<ExitPresenter> {

  private final javax.inject.Provider<UserSession> repositoryProvider;
  private final javax.inject.Provider<AnalyticsTracker> profileAnalyticsProvider;

  public ProfileLinkInjector(javax.inject.Provider<UserSession> repositoryProvider, javax.inject.Provider<AnalyticsTracker> profileAnalyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
  }

  @Override
  public void injectMembers(ExitPresenter instance) {
    setLinkRepository(instance, repositoryProvider.get());
    setLinkTracker(instance, profileAnalyticsProvider.get());
  }


    /**
     * Go by the type: the UserSession is stored into authHolder, whatever the parameter is called.
     */
    public static void setLinkRepository(ExitPresenter linkRepository, UserSession repository) {
        linkRepository.authHolder = repository;
    }

    public static void setLinkTracker(ExitPresenter linkTracker, AnalyticsTracker profileAnalytics) {
        linkTracker.analytics = profileAnalytics;
    }
}
