package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

//-------------- Convert org.Wallet to Recycler --------------
data class WalletListItem(
    val network: Network?,
    val nearbyOrganization: OrganizationInfo,
    val wallet: Wallet,
    val bonuses: CharSequence,
    val bonusesTitle: String,
    val bonusesExpire: String? = null // can be null!!!
) : DisplayableItem
