// Stand-in for RecyclerViewScrollEvent of rxbinding-recyclerview-v7 (served, but built on the old
// support library's RecyclerView): one scroll of an AndroidX RecyclerView.
package com.jakewharton.rxbinding2.support.v7.widget;

public final class RecyclerViewScrollEvent {
    /**
     * Only dy is kept, without RxBinding's view or dx.
     */
    private final int dy;

    RecyclerViewScrollEvent(int dy) {
        this.dy = dy;
    }

    /** Pixels scrolled down (negative: up). */
    public int dy() {
        return dy;
    }
}
