package com.redmadrobot.evnovel.checkout

/**
 * Both label and sum are display strings, so no arithmetic is done on them.
 */
data class OrderOverallSumData(
    val label: String,
    val sum: String,
)
