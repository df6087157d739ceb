/*
 * A list item that carries a phone number, which may be null.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class PreorderPhoneSectionItem(
	val phone: String?
) : DisplayableItem
