package com.redmadrobot.evnovel.extensions

import java.util.LinkedList

/**
 * Используется для назначения пар offset и limit при пагинации.
 *
 * Записанные offset'ы хранятся только для последнего Condition; при смене Condition они сбрасываются.
 */
class RequestCache<Condition> {

    /**
     * Starts as null, so the first call always counts as a condition change.
     */
    private var currentCondition: Any? = null
    private val offsets = LinkedList<Int>()

    fun obtainLoadingParams(
        offset: Int,
        limit: Int,
        condition: Condition,
        useCache: Boolean
    ): LoadingParams {
        synchronized(this) {
            // On a new condition or with the cache off, recorded offsets are dropped and the
            // offset passes through unchanged.
            return if (currentCondition != condition || !useCache) {
                // Текущее условие другое или кеш выключен, не используем кеш
                currentCondition = condition
                offsets.clear()
                // Constructor order is limit, then offset.
                LoadingParams(limit, offset)
            } else {
                // Текущее условие совпало и кеш включен, используем кеш
                val dataParams = buildParams(offsets, offset, limit)
                dataParams
            }
        }
    }

    fun recordOffset(offset: Int, condition: Condition) {
        synchronized(this) {
            // currentCondition is only updated in obtainLoadingParams, not here.
            if (currentCondition != condition) {
                offsets.clear()
            }
            insertSorted(offsets, offset)
        }
    }

    /**
     * Because the list is kept sorted, the index returned equals the count of recorded offsets
     * below offset.
     */
    private fun findInsertIndex(offsets: LinkedList<Int>, offset: Int, limit: Int): Int {
        offsets.forEachIndexed { index, value ->
            if (value >= offset) {
                return index
            }
        }
        return offsets.size
    }

    private fun buildParams(offsets: LinkedList<Int>, requestedOffset: Int, limit: Int): LoadingParams {
        // Сдвигаем offset на количество уже записанных offset'ов, меньших запрошенного
        val additionalOffset = requestedOffset + findInsertIndex(offsets, requestedOffset, limit)
        return LoadingParams(limit, additionalOffset)
    }

    /**
     * Keeps offsets ascending with no duplicates.
     */
    private fun insertSorted(offsets: LinkedList<Int>, offset: Int) {
        offsets.forEachIndexed { index, value ->
            if (value == offset) {
                return
            } else if (value > offset) {
                offsets.add(index, offset)
                return
            }
        }
        offsets.add(offset)
    }

    data class LoadingParams(val limit: Int, val offset: Int)

    /**
     * The params of one page: cachedSource shifts it past the offsets recorded for this key, and is
     * null when the key changed or a refresh was asked; freshSource is the page as asked.
     */
    fun entry(cacheIdentity: Int, pageId: Int, newKey: Condition, refreshCache: Boolean): RequestCachedResult<Condition> {
        synchronized(this) {
            val freshSource = LoadingParams(cacheIdentity, pageId)
            return if (currentCondition != newKey || refreshCache) {
                currentCondition = newKey
                offsets.clear()
                RequestCachedResult(null, freshSource)
            } else {
                RequestCachedResult(buildParams(offsets, pageId, cacheIdentity), freshSource)
            }
        }
    }

    fun updateCache(offset: Int, condition: Condition) = recordOffset(offset, condition)

    class RequestCachedResult<Condition>(val cachedSource: LoadingParams?, val freshSource: LoadingParams)
}
