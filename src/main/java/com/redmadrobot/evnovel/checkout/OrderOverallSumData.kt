/*
 * A display label with its sum, both held as text.
 */
package com.redmadrobot.evnovel.checkout

import java.io.Serializable

data class OrderOverallSumData(
    val label: String,
    val sum: String,
) : Serializable
