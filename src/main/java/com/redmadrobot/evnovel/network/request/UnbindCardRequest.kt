/*
 * Body for unbinding a card, carrying an organization id that may be null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class UnbindCardRequest(@field:SerializedName("organizationId") val organizationId: String?)
