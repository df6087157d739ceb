/*
 * Activation flag, Serializable so ShortMarketingCampaign, which holds it, stays serializable.
 */
package ru.evnovel.guestapp.model.campaigns

import java.io.Serializable

data class ActivatableCampaignDescriptor(
    val activated: Boolean
) : Serializable
