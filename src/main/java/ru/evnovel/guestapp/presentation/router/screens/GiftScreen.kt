/*
 * Builds a Cicerone screen for GiftActivity from a single gift and organization info. Its intent
 * comes from GiftActivity.getIntentForGift, not a plain getIntent, and both values pass through
 * unchanged.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.stamps.GiftActivity

object GiftScreen {
    fun getGiftScreen(gift: Gift, organization: OrganizationInfo): SupportAppScreen = GiftScreenImpl(gift, organization)

    private class GiftScreenImpl(private val gift: Gift, private val organization: OrganizationInfo) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = GiftActivity.getIntentForGift(context, gift, organization)
    }
}
