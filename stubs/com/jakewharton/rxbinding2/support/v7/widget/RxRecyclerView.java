// Stand-in for RxRecyclerView of rxbinding-recyclerview-v7 (served, but built on the old support
// library's RecyclerView): the scrolls and scroll state changes of an AndroidX RecyclerView as
// streams. The listener is added on subscribe and removed, on the main thread, on dispose.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.MainThreadDisposable;

public final class RxRecyclerView {
    private RxRecyclerView() {
    }

    public static Observable<RecyclerViewScrollEvent> scrollEvents(final RecyclerView view) {
        return Observable.create((ObservableEmitter<RecyclerViewScrollEvent> emitter) ->
                listen(view, emitter, new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (!emitter.isDisposed()) {
                            // Only dy reaches the event, while RxBinding's RecyclerViewScrollEvent
                            // also carries the view and dx.
                            emitter.onNext(new RecyclerViewScrollEvent(dy));
                        }
                    }
                }));
    }

    public static Observable<Integer> scrollStateChanges(final RecyclerView view) {
        return Observable.create((ObservableEmitter<Integer> emitter) ->
                listen(view, emitter, new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(newState);
                        }
                    }
                }));
    }

    private static void listen(final RecyclerView view, ObservableEmitter<?> emitter,
                               final RecyclerView.OnScrollListener listener) {
        MainThreadDisposable.verifyMainThread();
        emitter.setDisposable(new MainThreadDisposable() {
            @Override
            protected void onDispose() {
                view.removeOnScrollListener(listener);
            }
        });
        view.addOnScrollListener(listener);
    }
}
