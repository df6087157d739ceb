/*
 * Serializable tip option pairing an order-sum percentage with a tip sum, both integers.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class TipsVariant(val percentageOfOrderSum: Int, val tipsSum: Int) : Serializable
