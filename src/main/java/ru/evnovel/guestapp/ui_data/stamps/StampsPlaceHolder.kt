/*
 * List item with no data beyond what DisplayableItem gives it.
 */
package ru.evnovel.guestapp.ui_data.stamps

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

internal class StampsPlaceHolder: DisplayableItem
