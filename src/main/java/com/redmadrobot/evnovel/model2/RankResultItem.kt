package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * Вью-модель блока с рангом
 * @property value - значение ранга
 */
data class RankResultItem(
	var value: String? = null
) : DisplayableItem
