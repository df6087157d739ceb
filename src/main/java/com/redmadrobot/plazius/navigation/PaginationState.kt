/*
 * Holds one immutable snapshot of a paginated list: the loaded window of items, the data behind
 * the last reset, flags for whether each end is fully loaded or failed, the window's offset and
 * the last error. Paginator builds a new one for every change instead of mutating it.
 */
package com.redmadrobot.plazius.navigation

data class PaginationState<Entity : Any, ReloadConditionData : Any?>(
    val reloaded: Boolean = false,
    val dataList: List<Entity> = listOf(),
    val reloadData: ReloadConditionData? = null,
    val allLoadedStart: Boolean = false,
    val allLoadedEnd: Boolean = false,
    val hasLoadingErrorStart: Boolean = false,
    val hasLoadingErrorEnd: Boolean = false,
    val offset : Int = 0,
    val error : String? = null,
    val throwable: Throwable? = null
) {
    /**
     * An error flag at either end with no items means the whole list failed to load.
     */
    fun isEmptyWithError(): Boolean = dataSize == 0 && (hasLoadingErrorStart || hasLoadingErrorEnd)

    fun isEmptyWithoutError(): Boolean = dataSize == 0 && !hasLoadingErrorStart && !hasLoadingErrorEnd

    val dataSize: Int
        get() = dataList.size

    /**
     * Logs only the list size and whether reloadData is null, not their contents, and leaves out
     * throwable.
     */
    override fun toString(): String =
        "PaginationState( " +
                "reloaded = $reloaded, " +
                "dataListSize = ${dataList.size}, " +
                "reloadNull = ${reloadData == null}, " +
                "allLoadedStart = $allLoadedStart, " +
                "allLoadedEnd = $allLoadedEnd, " +
                "hasLoadingErrorStart = $hasLoadingErrorStart, " +
                "hasLoadingErrorEnd = $hasLoadingErrorEnd, " +
                "offset = $offset, " +
                "error = $error)"
}
