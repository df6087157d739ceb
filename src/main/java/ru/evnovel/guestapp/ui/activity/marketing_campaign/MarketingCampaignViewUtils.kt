/*
 * Formats an optional date as day and month name into a placeholder string, and returns null when
 * time is null.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import android.content.Context
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.meyramgroup.R

fun getMarketingCampaignDatesText(context: Context, time: EvnovelDateTime?) = time?.let {
    context.getString(
        R.string.marketing_campaign_end_date_placeholder,
        it.value.toString("dd MMMM")
    )
}
