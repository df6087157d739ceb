/*
 * Declares a list screen that is fed a DataDiffResult of displayable items and has loading and
 * stub states.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

interface BaseListListView : RootView {
    fun showContent(newData: DataDiffResult<out List<DisplayableItem>>)
    fun showLoading()
    fun showStub()
}
