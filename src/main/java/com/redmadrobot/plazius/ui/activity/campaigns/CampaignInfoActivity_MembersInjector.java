/*
 * Sets CampaignInfoActivity's FeatureToggles field: injectMembers asks the provider for a value
 * and injectAppConfigManager assigns it to appConfigManager.
 */
package com.redmadrobot.plazius.ui.activity.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

/**
 * Sets the injected fields of CampaignInfoActivity, which is created outside the graph.
 */
public final class CampaignInfoActivity_MembersInjector implements MembersInjector<CampaignInfoActivity> {
  private final Provider<FeatureToggles> appConfigManagerProvider;

  /**
   * Keeps the provider, not its value, so each injection fetches again.
   */
  public CampaignInfoActivity_MembersInjector(Provider<FeatureToggles> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static MembersInjector<CampaignInfoActivity> create(Provider<FeatureToggles> appConfigManagerProvider) {
    return new CampaignInfoActivity_MembersInjector(appConfigManagerProvider);
  }

  @Override
  public void injectMembers(CampaignInfoActivity instance) {
    injectAppConfigManager(instance, appConfigManagerProvider.get());
  }

  /**
   * Assigns directly, so the field must not be private; a null value is stored without a check.
   */
  public static void injectAppConfigManager(CampaignInfoActivity instance, FeatureToggles appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }
}
