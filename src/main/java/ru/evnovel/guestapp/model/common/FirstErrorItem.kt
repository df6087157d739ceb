/*
 * DisplayableItem holding one errorText string; instances with equal texts are equal.
 */
package ru.evnovel.guestapp.model.common

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class FirstErrorItem(val errorText: String) : DisplayableItem
