/*
 * Turns an old and a new list of DisplayableItem into a DataDiffResult that holds the new list
 * together with a DiffUtil result, for an adapter to apply. The reactive version moves work onto
 * the computation scheduler. Its scan keeps the last result, so each incoming list is diffed
 * against the previous one. The plain helpers treat a null list as empty and differ only in the
 * DiffUtil.Callback they build.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import com.redmadrobot.evnovel.ui.adapter.DisplayableItemDiffCallback
import io.reactivex.Observable

// Diffs every new list against the previous data; the first emission is the default value itself and is dropped
fun <T : DisplayableItem> Observable<List<T>>.toDiffResultObservable(
        defaultValue: DataDiffResult<List<T>> = DataDiffResult(emptyList()),
        diffCallbackCreator: (
                oldList: List<T>,
                newList: List<T>
        ) -> DiffUtil.Callback = { oldList, newList -> DisplayableItemDiffCallback(oldList, newList) }
): Observable<DataDiffResult<List<T>>> =
        this.observeOn(io.reactivex.schedulers.Schedulers.computation())
                .scan(defaultValue) { old: DataDiffResult<List<T>>, new: List<T> ->
                    val callback = diffCallbackCreator(old.data, new)
                    // The new list becomes the data that the next scan step diffs against. For
                    // example, emissions [A] then [A, B] give an insert at position 0 (empty to
                    // [A]) and then an insert at position 1.
                    DataDiffResult(new, DiffUtil.calculateDiff(callback))
                }
                .skip(1)

/**
 * A null old list makes every new item an insert. A null new list yields empty data and removes
 * every old row.
 */
fun <T : DisplayableItem> calculateDiff(
        oldList: List<T>?,
        newList: List<T>?
): DataDiffResult<List<T>> {
    return DataDiffResult(
            newList ?: emptyList(),
            DiffUtil.calculateDiff(
                    DisplayableItemDiffCallback(
                            oldList ?: emptyList(),
                            newList ?: emptyList()
                    )
            )
    )
}

/**
 * Every element of both lists must be a SlitOrderListItem, because SplitOrderItemsDiffCallback
 * casts each one.
 */
fun <T : DisplayableItem> calculateSplitOrderDiff(
        oldList: List<T>?,
        newList: List<T>?
): DataDiffResult<List<T>> {
    return DataDiffResult(
            newList ?: emptyList(),
            DiffUtil.calculateDiff(
                    SplitOrderItemsDiffCallback(
                            oldList ?: emptyList(),
                            newList ?: emptyList()
                    )
            )
    )
}

/**
 * Not generic, because UserChosenItemsDiffCallback takes List<DisplayableItem> directly.
 */
fun calculateUserChosenDiff(
        oldList: List<DisplayableItem>?,
        newList: List<DisplayableItem>?
): DataDiffResult<List<DisplayableItem>> {
    return DataDiffResult(
            newList ?: emptyList(),
            DiffUtil.calculateDiff(
                    UserChosenItemsDiffCallback(
                            oldList ?: emptyList(),
                            newList ?: emptyList()
                    )
            )
    )
}

/**
 * The caller supplies the callback factory. Nulls become empty lists before it is called, and the
 * result is typed as List<DisplayableItem> whatever T is.
 */
inline fun <reified T : DisplayableItem> calculateDiff(
        oldList: List<T>?,
        newList: List<T>?,
        differ: (oldList: List<T>, newList: List<T>) -> DiffUtil.Callback
): DataDiffResult<List<DisplayableItem>> {
    return DataDiffResult(
            newList ?: emptyList(),
            DiffUtil.calculateDiff(
                    differ(oldList ?: emptyList(), newList ?: emptyList())
            )
    )
}
