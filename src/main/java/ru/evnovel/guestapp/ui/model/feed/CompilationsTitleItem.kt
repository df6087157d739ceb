/*
 * A feed row that holds only a section title; rows with equal titles are equal.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class CompilationsTitleItem(val title: String) : DisplayableItem
