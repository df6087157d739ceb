/*
 * History row wrapping pre-order info, placed after any delivery row.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.model.app.hisotry.PreOrderInfo

class PreOrderItem(val preOrderInfo: PreOrderInfo) : HistoryItemBase()
