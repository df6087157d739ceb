/*
 * Serializable pairing of a table number string with the way it was obtained.
 */
package com.redmadrobot.evnovel.model.app.checkin

import java.io.Serializable

data class TableNumber(

    val tableNumber: String,

    val tableNumberSource: TableNumberSource,

) : Serializable
