/*
 * Keeps a window of at most maxSize items from a paged source and loads pages forward, backward or
 * from scratch. The public request calls only put actions on a ReloadQueue, and a single-thread
 * executor runs ActionWorker, which takes them one at a time and starts the matching fetch through
 * apiFetcher. Each fetch result is turned into a new PaginationState, which updateState stores in
 * state and pushes to stateRelay. Subscriptions go into disposables, so dispose cancels pending
 * fetches and stops the executor, and restart brings up a new executor and worker.
 */
package com.redmadrobot.plazius.navigation

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

@Suppress("UnstableApiUsage", "FunctionName")
open class Paginator<Entity: Any, ReloadConditionData: Any?> {
    /**
     * Called with the reload data, a start index, an item count and a flag; first and next pages
     * pass true, previous pages pass false. Both builders set it in build, before any queued
     * action can use it.
     */
    @Volatile
    protected lateinit var apiFetcher: (ReloadConditionData?, Int, Int, Boolean) -> Single<List<Entity>>

    /**
     * Gets the stored and the new reload data, both non-null, and returning true lets reload queue
     * a reset; the default reloads on every call.
     */
    @Volatile
    protected var reloadCondition: (ReloadConditionData, ReloadConditionData) -> Boolean = { _, _ -> true }

    /**
     * Items asked for per request; a page shorter than this marks the end of the list as loaded.
     */
    @Volatile
    protected var pageSize : Int = 20
    /**
     * Upper bound on dataList size; a page that would exceed it makes items drop off the opposite
     * end.
     */
    @Volatile
    protected var maxSize : Int = 200
    @Volatile
    protected var offset : Int = 0
        private set

    /**
     * A new subscriber first gets the latest state and then every later one.
     */
    private val stateRelay: BehaviorRelay<PaginationState<Entity, ReloadConditionData>> =
        BehaviorRelay.create()
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val queue = ReloadQueue<ReloadConditionData?>()
    /**
     * The loaders read this without a lock; it is written only inside the synchronized update
     * methods.
     */
    @Volatile
    private var state: PaginationState<Entity, ReloadConditionData> = PaginationState()

    private val disposables = CompositeDisposable()

    init {
        // Starts the loop that drains queue for as long as this executor runs.
        executor.submit(ActionWorker())
    }

    fun getStates(): Observable<PaginationState<Entity, ReloadConditionData>> = stateRelay

    /**
     * The JvmName keeps this getter from clashing on the JVM with getStates(), which has the same
     * signature.
     */
    val states: Observable<PaginationState<Entity, ReloadConditionData>>
        @JvmName("statesProperty") get() = stateRelay

    /**
     * With null new data or no stored data the reset is always queued; otherwise reloadCondition
     * decides, so LocationPaginator only reloads after a move of at least minDistance.
     */
    fun reload(conditionData: ReloadConditionData? = null) {
        val data = state
        if (conditionData == null || data.reloadData == null) {
            requestReset(conditionData)
        } else if (reloadCondition(data.reloadData, conditionData)) {
            requestReset(conditionData)
        }
    }

    /**
     * Clearing disposables cancels fetches still in flight, so their callbacks never touch state;
     * after shutdown the worker leaves its loop on the next null from awaitState.
     */
    fun dispose() {
        disposables.clear()
        executor.shutdown()
    }

    fun requestNext() {
        queue.send(ReloadState.NEXT)
    }

    fun requestPrevious() {
        queue.send(ReloadState.PREV)
    }

    /**
     * Acts only after dispose, so a running executor never gets a second worker.
     */
    fun restart() {
        if (executor.isShutdown) {
            executor = Executors.newSingleThreadExecutor()
            executor.submit(ActionWorker())
        }
    }

    private fun requestReset(conditionData: ReloadConditionData?) {
        queue.sendWithCondition(ReloadState.RESET, conditionData)
    }

    /**
     * Applies the new state only if nothing has replaced the snapshot the caller started from; for
     * example, a reset that finishes while a next page is in flight makes that page's result be
     * dropped. Synchronized makes the check and the write a single step.
     */
    @Synchronized
    private fun updateStateIfCurrent(expected: PaginationState<Entity, ReloadConditionData>, state: PaginationState<Entity, ReloadConditionData>) {
        if (this.state === expected) updateState(state)
    }

    /**
     * Storing, logging and publishing under one lock keeps observers getting states in the order
     * they were stored.
     */
    @Synchronized
    private fun updateState(state: PaginationState<Entity, ReloadConditionData>) {
        this.state = state
        Timber.tag("Paginator").d(state.toString())
        stateRelay.accept(state)
    }

    private fun addDisposable(action: () -> Disposable) {
        disposables.add(action())
    }

    /**
     * Null condition data falls back to the stored reloadData, so reload() with no argument
     * fetches again with the same data.
     */
    private fun fetchFirstPage(conditionData: ReloadConditionData?) {
        val data = conditionData ?: state.reloadData
        addDisposable {
            // A short page ends the list: with pageSize 20, getting 12 items sets allLoadedEnd,
            // and allLoadedStart is always true because this page starts the window.
            apiFetcher(data, offset, pageSize, true)
                .subscribe({ dataList ->
                    updateState(
                        PaginationState(
                            reloaded = true,
                            dataList = dataList,
                            reloadData = data,
                            allLoadedStart = true,
                            allLoadedEnd = dataList.size < pageSize,
                            offset = offset
                        )
                    )
                }) { throwable: Throwable ->
                    Timber.tag("Paginator").e(throwable)
                    // A failed first page drops the list and reloadData, and hasLoadingErrorEnd
                    // lets isEmptyWithError report the empty error case.
                    updateState(
                        PaginationState<Entity, ReloadConditionData>(
                            allLoadedStart = true,
                            hasLoadingErrorEnd = true,
                            offset = offset,
                            error = throwable.message,
                            throwable = throwable
                        )
                    )
                }
        }
    }

    /**
     * Fetches the items just before the window, at most pageSize of them and never from below
     * index 0: with offset 40 and pageSize 20 it asks for 20 items from 20, and with offset 10 it
     * asks for 10 items from 0.
     */
    private fun loadPreviousPage() {
        val dataList = state
        if (dataList.allLoadedStart) return

        val fromIndex = max(dataList.offset - pageSize, 0)
        val pageSize = min(dataList.offset - fromIndex, pageSize)
        addDisposable {
            apiFetcher(dataList.reloadData, fromIndex, pageSize, false)
                .subscribe({ customerDataList ->
                    val allLoadedStart = fromIndex == offset
                    // Over maxSize the tail is cut: offset 40, 200 items and 20 new give 220, the
                    // first 200 are kept and the offset becomes 20. allLoadedEnd stays false
                    // because the dropped tail can be fetched again.
                    if (dataList.dataSize + customerDataList.size > maxSize) {
                        // Prepend the new page and keep only the first maxSize items
                        val offset = dataList.offset - customerDataList.size
                        val data = (customerDataList + dataList.dataList).subList(0, maxSize)
                        updateState(
                            PaginationState(
                                dataList = data,
                                reloadData = dataList.reloadData,
                                allLoadedStart = allLoadedStart,
                                offset = offset
                            )
                        )
                    } else {
                        // Under the limit the page is prepended and the end flags carry over
                        // unchanged.
                        updateState(
                            PaginationState(
                                dataList = customerDataList + dataList.dataList,
                                reloadData = dataList.reloadData,
                                allLoadedStart = allLoadedStart,
                                allLoadedEnd = dataList.allLoadedEnd,
                                hasLoadingErrorEnd = dataList.hasLoadingErrorEnd,
                                offset = dataList.offset
                            )
                        )
                    }
                }) { throwable: Throwable ->
                    Timber.tag("Paginator").e(throwable)
                    // On failure the window stays as it was, hasLoadingErrorStart is set and
                    // allLoadedStart stays false, so a later requestPrevious tries again.
                    updateState(
                        PaginationState<Entity, ReloadConditionData>(
                            dataList = dataList.dataList,
                            reloadData = dataList.reloadData,
                            allLoadedEnd = dataList.allLoadedEnd,
                            hasLoadingErrorStart = true,
                            hasLoadingErrorEnd = dataList.hasLoadingErrorEnd,
                            offset = dataList.offset,
                            error = throwable.message
                        )
                    )
                }
        }
    }

    /**
     * Fetches pageSize items starting right after the window, at offset plus dataSize, and does
     * nothing once allLoadedEnd is set.
     */
    private fun loadNextPage() {
        val dataList = state
        if (dataList.allLoadedEnd) return
        addDisposable {
            apiFetcher(
                dataList.reloadData,
                dataList.offset + dataList.dataList.size,
                pageSize,
                true
            ).subscribe({ customerDataList ->
                val allLoadedEnd = customerDataList.size < pageSize
                // Over maxSize the head is cut: with offset 0, 200 items, maxSize 200 and 20 new,
                // the offset becomes 0 + 200 + 20 - 200 = 20 and subList(20, 220) keeps the last
                // 200. allLoadedStart stays false because the dropped head can be loaded again.
                if (dataList.dataSize + customerDataList.size > maxSize) {
                    // Append the new page and keep only the last maxSize items
                    val offset = dataList.offset + dataList.dataSize + customerDataList.size - maxSize
                    var data = dataList.dataList + customerDataList
                    data = data.subList(data.lastIndex + 1 - maxSize, data.lastIndex + 1)
                    // Goes through updateStateIfCurrent with the snapshot taken before the fetch,
                    // so a page fetched for a window that has since been replaced is thrown away.
                    updateStateIfCurrent(dataList,
                        PaginationState(
                            dataList = data,
                            reloadData = dataList.reloadData,
                            allLoadedEnd = allLoadedEnd,
                            offset = offset
                        )
                    )
                } else {
                    // Under the limit the page is appended and the start flags carry over; this
                    // success clears hasLoadingErrorEnd.
                    updateStateIfCurrent(dataList,
                        PaginationState(
                            dataList = dataList.dataList + customerDataList,
                            reloadData = dataList.reloadData,
                            allLoadedStart = dataList.allLoadedStart,
                            allLoadedEnd = allLoadedEnd,
                            hasLoadingErrorStart = dataList.hasLoadingErrorStart,
                            offset = dataList.offset
                        )
                    )
                }
            }) { throwable: Throwable ->
                Timber.tag("Paginator").e(throwable)
                // On failure the window and start flags stay as they were and hasLoadingErrorEnd
                // is set; only the message is kept, not the throwable.
                updateStateIfCurrent(dataList,
                    PaginationState<Entity, ReloadConditionData>(
                        dataList = dataList.dataList,
                        reloadData = dataList.reloadData,
                        allLoadedStart = dataList.allLoadedStart,
                        hasLoadingErrorStart = dataList.hasLoadingErrorStart,
                        hasLoadingErrorEnd = true,
                        offset = dataList.offset,
                        error = throwable.message
                    )
                )
            }
        }
    }

    /**
     * Gathers the fetcher and an optional reload condition through the caller's lambda, then build
     * copies them into a new Paginator. pageSize is always 20 and maxSize always 100, since this
     * builder has no setters for them.
     */
    open class PaginatorBuilder<Entity : Any, ReloadConditionData : Any?>(init: PaginatorBuilder<Entity, ReloadConditionData>.() -> Unit) {
        private var fetcher: ((ReloadConditionData?, Int, Int, Boolean) -> Single<List<Entity>>)? = null
        private var reloadCondition: ((ReloadConditionData, ReloadConditionData) -> Boolean)? = null
        private var pageSize : Int = 20
        private var maxSize : Int = 100

        fun setApiFetcher(action: (ReloadConditionData?, Int, Int, Boolean) -> Single<List<Entity>>) {
            fetcher = action
        }

        fun setReloadCondition(action: ((ReloadConditionData, ReloadConditionData) -> Boolean)?) {
            reloadCondition = action
        }

        fun build(): Paginator<Entity, ReloadConditionData> {
            val paginator = Paginator<Entity, ReloadConditionData>()
            // A missing fetcher fails here with IllegalArgumentException, before the worker could
            // reach an unset lateinit.
            paginator.apiFetcher = fetcher ?: throw IllegalArgumentException("you should provide api call function")
            // Without a reload condition the paginator keeps its default, which reloads on every
            // new value.
            reloadCondition?.let { paginator.reloadCondition = it }
            paginator.pageSize = pageSize
            paginator.maxSize = maxSize;
            return paginator
        }

        /**
         * Declared after the fields so they are initialized before the caller's lambda sets them;
         * if it came earlier, the field initializers would overwrite those values.
         */
        init {
            init()
        }
    }

    // Runs queued actions one by one on the executor thread until it is shut down
    inner class ActionWorker : Runnable {
        /**
         * Keeps the executor it was submitted to, so after restart swaps executor an old worker
         * still checks its own shut-down executor and exits.
         */
        private val workerExecutor = executor

        override fun run() {
            while (true) {
                val nextAction = queue.awaitState()
                // A null from awaitState ends the loop only once this worker's executor is shut
                // down; otherwise the worker waits again.
                if (nextAction == null) {
                    if (workerExecutor.isShutdown) {
                        break
                    } else {
                        continue
                    }
                }
                when (nextAction) {
                    ReloadState.NEXT -> loadNextPage()
                    ReloadState.PREV -> loadPreviousPage()
                    // The condition data sent with the reset is read only when the action runs.
                    ReloadState.RESET -> fetchFirstPage(queue.getConditionData())
                    // BOTH is accepted but starts no load.
                    ReloadState.BOTH -> Unit
                }
            }
        }
    }

    /**
     * Lets callers write create { setApiFetcher { ... } }, which runs the builder lambda and
     * returns the built paginator.
     */
    companion object PaginatorFactory {
        fun <Entity: Any, ReloadConditionData: Any?> create(init: PaginatorBuilder<Entity, ReloadConditionData>.() -> Unit): Paginator<Entity, ReloadConditionData> =
            PaginatorBuilder<Entity, ReloadConditionData>(init).build()
    }
}
