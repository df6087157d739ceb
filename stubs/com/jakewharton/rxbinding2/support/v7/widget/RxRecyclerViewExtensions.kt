// Stand-in for the scrollEvents extension of rxbinding-recyclerview-v7-kotlin (served, but built on
// the old support library's RecyclerView): RxRecyclerView.scrollEvents as an AndroidX RecyclerView
// extension.
package com.jakewharton.rxbinding2.support.v7.widget

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

fun RecyclerView.scrollEvents(): Observable<RecyclerViewScrollEvent> = RxRecyclerView.scrollEvents(this)
