/*
 * List item that carries the rows to measure and the list height.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class EmptyFiller(val items: List<DisplayableItem>, val recyclerViewHeight: Int) : DisplayableItem
