/*
 * Result of creating a visit: its id, numeric barcode and optional order.
 */
package com.redmadrobot.evnovel.model.app

data class CreateVisitData(
    val visitId: String,
    val barcode: Int,
    val order: VisitOrder?
)
