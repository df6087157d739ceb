/*
 * Wraps a PreorderPhoneItem's phone, null included, in a PreorderPhoneSectionItem.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.checkout2.PreorderPhoneItem

fun PreorderPhoneItem.toPreorderPhoneSectionItem() = PreorderPhoneSectionItem(phone)
