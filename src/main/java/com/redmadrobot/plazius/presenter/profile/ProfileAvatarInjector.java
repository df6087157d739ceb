/*
 * Fills an EditProfilePresenter with a ProfileUseCase, a ResourceProvider, an AnalyticsTracker and
 * a CrashReporter. injectMembers reads each provider once per call, in that order, and hands each
 * value to a static setter that writes one field. The target class is in another package, so those
 * fields must be public.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.profile.presenter.ProfileUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter;
public final class ProfileAvatarInjector implements MembersInjector<EditProfilePresenter> {

  /**
   * The name aside, this provider yields a ProfileUseCase, which setAvatarRepository stores as
   * profileEditUseCase.
   */
  private final javax.inject.Provider<ProfileUseCase> repositoryProvider;
  private final javax.inject.Provider<ResourceProvider> providerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final javax.inject.Provider<CrashReporter> reporterProvider;

  public ProfileAvatarInjector(javax.inject.Provider<ProfileUseCase> repositoryProvider, javax.inject.Provider<ResourceProvider> providerProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<CrashReporter> reporterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.providerProvider = providerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public void injectMembers(EditProfilePresenter instance) {
    // A provider that throws stops injection here: earlier fields are already set and later ones
    // are left untouched.
    setAvatarRepository(instance, repositoryProvider.get());
    setAvatarResourceProvider(instance, providerProvider.get());
    setAvatarTracker(instance, analyticsTrackerProvider.get());
    setAvatarCrashReporter(instance, reporterProvider.get());
  }


    public static void setAvatarRepository(EditProfilePresenter avatarRepository, ProfileUseCase repository) {
        avatarRepository.profileEditUseCase = repository;
    }

    /**
     * Stores into resourceManager, the same field name that other presenters in these files
     * receive a ResourceProvider into.
     */
    public static void setAvatarResourceProvider(EditProfilePresenter target, ResourceProvider provider) {
        target.resourceManager = provider;
    }

    public static void setAvatarTracker(EditProfilePresenter target, AnalyticsTracker analyticsTracker) {
        target.analytics = analyticsTracker;
    }

    public static void setAvatarCrashReporter(EditProfilePresenter target, CrashReporter reporter) {
        target.crashReporter = reporter;
    }
}
