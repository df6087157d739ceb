/*
 * One order line with its name, quantity, total price and optional currency name, usable in lists
 * and serializable.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import java.io.Serializable

data class OrderItem(val name: String,
                     val quantity: Double,
                     val totalPrice: Int,
                     val currencyName: String?
) : DisplayableItem, Serializable
