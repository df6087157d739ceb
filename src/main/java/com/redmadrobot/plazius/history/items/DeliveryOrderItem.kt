package com.redmadrobot.plazius.history.items

import com.redmadrobot.plazius.model.app.hisotry.DeliveryOrderInfo

/**
 * History row for an order's delivery details.
 */
class DeliveryOrderItem(val deliveryOrderInfo: DeliveryOrderInfo) : HistoryItemBase()
