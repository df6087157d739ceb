/*
 * Holds one order's id with its organization's id and name as a Java-serializable value.
 */
package com.redmadrobot.evnovel.i.split

import java.io.Serializable

data class CloseSplitOrderDialogParams(
    val organizationId: String,
    val organizationName: String,
    val orderId: String
): Serializable
