/*
 * Serializable parameter bundle for a campaign list: the campaigns, an optional organization and
 * two boolean switches, with value-style equality over all four fields.
 */
package com.redmadrobot.evnovel.campaigns

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import java.io.Serializable

/**
 * filterCampaigns and promocodeCampaigns default to false and organizationInfo defaults to null,
 * so a caller may pass only the list.
 */
class CampaignListParams(
  val campaigns: List<MarketingCampaignWithOrganizationSafe>,
  val filterCampaigns: Boolean = false,
  val organizationInfo: OrganizationInfo? = null,
  val promocodeCampaigns: Boolean = false,
) : Serializable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CampaignListParams) return false

    if (campaigns != other.campaigns) return false
    if (filterCampaigns != other.filterCampaigns) return false
    if (organizationInfo != other.organizationInfo) return false
    return promocodeCampaigns == other.promocodeCampaigns
  }

  /**
   * Folds the fields in declaration order with multiplier 31. A null organizationInfo contributes
   * 0 and each true flag contributes 1.
   */
  override fun hashCode(): Int {
    var result = campaigns.hashCode()
    result = 31 * result + (if (filterCampaigns) 1 else 0)
    result = 31 * result + (organizationInfo?.hashCode() ?: 0)
    result = 31 * result + (if (promocodeCampaigns) 1 else 0)
    return result
  }

  override fun toString(): String {
    // The label isPromocodeCampaigns differs from the property name promocodeCampaigns.
    return "CampaignListParams(campaigns=$campaigns, filterCampaigns=$filterCampaigns, organizationInfo=$organizationInfo, isPromocodeCampaigns=$promocodeCampaigns)"
  }
}
