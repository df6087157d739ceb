/*
 * Declares what a presenter can call on a list screen: show items, clear them, show a text
 * message.
 */
package com.redmadrobot.plazius.mvp.view

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

interface DisplayableListView : RootView {

    /**
     * The items come with a DiffUtil result that is computed outside the view.
     */
    fun showItems(items: List<DisplayableItem>, diff: androidx.recyclerview.widget.DiffUtil.DiffResult)

    fun clearItems()

    fun showMessage(messageText: String)

}
