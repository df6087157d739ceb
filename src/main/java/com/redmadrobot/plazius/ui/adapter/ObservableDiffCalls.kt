package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import io.reactivex.Observable

/**
 * Each list of [source] paired with its diff against the list before it (see toDiffResultObservable).
 */
fun <T : DisplayableItem> calculate(source: Observable<List<T>>): Observable<DataDiffResult<List<T>>> =
        source.toDiffResultObservable()

/**
 * Each emitted list paired with its diff against the list before it, compared by [differ].
 */
fun <T : DisplayableItem> Observable<List<T>>.calculateDiff(
        differ: (oldList: List<T>, newList: List<T>) -> DiffUtil.Callback
): Observable<DataDiffResult<List<T>>> =
        toDiffResultObservable(diffCallbackCreator = differ)
