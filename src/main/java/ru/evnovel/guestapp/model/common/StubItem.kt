/*
 * DisplayableItem with text and a withRetry flag that defaults to true.
 */
package ru.evnovel.guestapp.model.common

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class StubItem(val text: String, val withRetry: Boolean = true) : DisplayableItem
