/*
 * Body for binding a card: the redirect URL, plus an organization id that may be null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class BindCardRequest(
        @field:SerializedName("redirectUrl") val redirectUrl: String,
        @field:SerializedName("organizationId") val organizationId: String?
)
