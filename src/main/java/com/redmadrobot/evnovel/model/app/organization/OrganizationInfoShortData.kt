/*
 * Serializable short form of organization info with rank data. fromData builds it from
 * OrganizationInfoData, keeping the rank list and index but not the logo.
 */
package com.redmadrobot.evnovel.model.app.organization

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.rank.RankData
import java.io.Serializable

data class OrganizationInfoShortData(
    val organizationInfo: OrganizationInfo,
    val rankConfirmation: RankConfirmation?,
    val rankDataList: List<RankData>,
    val currentRankIndex: Int
) : Serializable {
    companion object {
        /**
         * Rank confirmation is reached through the wallet's current rank with safe calls, so it is
         * null when the wallet or current rank is absent.
         */
        fun fromData(data: OrganizationInfoData): OrganizationInfoShortData {
            return OrganizationInfoShortData(
                organizationInfo = data.fullOrganization.organization,
                rankConfirmation = data.fullOrganization.wallet?.currentRank?.confirmation,
                rankDataList = data.rankDataList,
                currentRankIndex = data.currentRankIndex
            )
        }
    }
}
