/*
 * Immutable DisplayableItem with one text; equality compares that text.
 */
package ru.evnovel.guestapp.model.common

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class ErrorItem(val text: String) : DisplayableItem
