/*
 * History row wrapping delivery info, added only when the order has it.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.model.app.hisotry.DeliveryOrderInfo

class DeliveryOrderItem(val deliveryOrderInfo: DeliveryOrderInfo) : HistoryItemBase()
