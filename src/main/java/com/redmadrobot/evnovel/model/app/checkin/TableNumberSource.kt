/*
 * Lists where a table number came from; Gson maps each value to its lowercase serialized name.
 */
package com.redmadrobot.evnovel.model.app.checkin

import com.google.gson.annotations.SerializedName

enum class TableNumberSource {

    @SerializedName("table")
    TABLE,

    @SerializedName("nfc")
    NFC,

    @SerializedName("qr")
    QR,
}
