/*
 * Wraps a list of Agreement entries under the JSON key agreements.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class AgreementRequest(
        @SerializedName("agreements") val agreements: List<Agreement>
)
