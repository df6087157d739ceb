/*
 * Dagger members injector for CampaignInfoActivity that fills its appConfigManager field with a
 * FeatureToggles value; injectMembers resolves the provider and passes the result to the static
 * injectDependency.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns;

import com.redmadrobot.plazius.session.FeatureToggles;

import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;
public final class CampaignInfoInjector implements dagger.MembersInjector<CampaignInfoActivity> {

  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;

  public CampaignInfoInjector(javax.inject.Provider<FeatureToggles> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public void injectMembers(CampaignInfoActivity instance) {
    // provider.get() runs on every injectMembers call, so the activity receives a FeatureToggles
    // instance rather than the Provider.
    injectDependency(instance, appConfigManagerProvider.get());
  }


    public static void injectDependency(CampaignInfoActivity instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
}
