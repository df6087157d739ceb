/*
 * Body that starts a visit for a user at an organization, optionally tied to a table.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource

class CreateVisitRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("organizationId") val organizationId: String,
        @field:SerializedName("tableId") val tableNumber: String? = null,
        @field:SerializedName("tableIdKind") val tableNumberSource: TableNumberSource? = null
)
