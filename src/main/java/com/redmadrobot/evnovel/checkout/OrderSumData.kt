/*
 * A sum row labelled by a SumType, with optional applied-campaigns popup content.
 */
package com.redmadrobot.evnovel.checkout

import java.io.Serializable

data class OrderSumData(
    val label: SumType,
    val sum: String,
    val popupInfo: OrderAppliedCampaignsParams?,
) : Serializable
