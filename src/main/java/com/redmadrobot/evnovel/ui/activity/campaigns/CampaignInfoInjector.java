package com.redmadrobot.evnovel.ui.activity.campaigns;

import com.redmadrobot.plazius.session.FeatureToggles;

public final class CampaignInfoInjector implements dagger.MembersInjector<CampaignInfoActivity> {

    /**
     * Plain field assignment with no null check; a null argument leaves the activity without
     * feature toggles.
     */
    public static void injectDependency(CampaignInfoActivity instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
}
