/*
 * Wraps one optional order id under the JSON key "orderId".
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName

data class NWSplitEnterData(

	@SerializedName("orderId")
	val orderId: String? = null
)
