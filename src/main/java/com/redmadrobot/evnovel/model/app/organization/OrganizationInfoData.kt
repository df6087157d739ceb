/*
 * Groups a full organization with its rank list, a current rank index and an optional logo URL.
 */
package com.redmadrobot.evnovel.model.app.organization

import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.common.Url

data class OrganizationInfoData(
    val fullOrganization: FullOrganization,
    val rankDataList: List<RankData>,
    val currentRankIndex: Int,
    val organizationLogo: Url?
)
