/*
 * Wraps the referral activity in a Cicerone screen. It keeps a campaign id and a link id and
 * passes both, in that order, to ReferralActivity.getIntent when the Intent is built.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.campaigns.ReferralActivity

object ReferralScreen {

    fun getReferralScreen(campaignId: String, linkId: String): SupportAppScreen =
        ReferralIntentScreen(campaignId, linkId)

    private class ReferralIntentScreen(val campaignId: String, val linkId: String) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            ReferralActivity.getIntent(context, campaignId, linkId)
    }
}
