/*
 * Gson maps a JSON object with id, name, phone and imageUrl keys onto these nullable fields,
 * leaving null for absent keys.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName

data class NWSplitUserInfo(
  @SerializedName("id") val id: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("phone") val phone: String? = null,
  @SerializedName("imageUrl") val imageUrl: String? = null
)
