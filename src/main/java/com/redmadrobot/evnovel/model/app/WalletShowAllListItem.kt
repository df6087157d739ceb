package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

//-------------- 'Show All Button' item to Recycler --------------
data class WalletShowAllListItem(
    val counter: Int?
) : DisplayableItem
