package ru.evnovel.guestapp.utils.recycler

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

/**
 * The new list with the diff [callback] computes for it; the same as callback.calculateDiff(newList).
 */
fun calculateDiff(callback: DiffUtil.Callback, newList: List<DisplayableItem>): DataDiffResult<List<DisplayableItem>> =
        callback.calculateDiff(newList)
