/*
 * Order kinds in history, matched by Gson on JSON name, with value codes 100 to 102.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import com.google.gson.annotations.SerializedName

enum class OrderHistoryType(val value: Int) {
    @SerializedName("mobileDelivery") MobileDelivery(100),
    @SerializedName("preorder") Preorder(101),
    @SerializedName("unknown") Unknown(102)
}
