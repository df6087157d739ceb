/*
 * Loads whole paged lists as RxJava Singles, starting each request from the flatMap of the one
 * before, so a failed request fails the whole Single. loadConvertedPages also converts items,
 * skips and reports those that fail, and refetches to fill the gap.
 */
package com.redmadrobot.evnovel.extensions

import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException

/**
 * With pageSize 20 and pages of 20, 20 and 5 items, three requests give 45 items. A full last page
 * costs one more, empty, request.
 */
fun <T> loadAllPages(pageSize: Int, loadingFun: (Int, Int) -> Single<List<T>>): Single<List<T>> {
    return loadPageChain(pageSize, 0, emptyList(), loadingFun)
}

private fun <T> loadPageChain(limit: Int,
                              offset: Int,
                              list: List<T>,
                              loadingFun: (Int, Int) -> Single<List<T>>): Single<List<T>> {
    return loadingFun(limit, offset).flatMap {
        val result = list + it
        if (it.size < limit) Single.just(result) else
            loadPageChain(limit, offset + limit, result, loadingFun)
    }
}

fun <NW_ITEM, APP_ITEM> loadConvertedPages(tag: String,
                                           previousLoadedItems: List<APP_ITEM>,
                                           limit: Int,
                                           offset: Int,
                                           converter: (NW_ITEM) -> APP_ITEM,
                                           fetcher: (Int, Int) -> Single<List<NW_ITEM>>,
                                           corruptedItemProcessor: (Int) -> Unit
): Single<List<APP_ITEM>> {
    // fetcher takes (offset, limit), the reverse of loadingFun's order above.
    return fetcher(offset, limit).flatMap { nwItems ->
        var goodItemsCount = 0
        var badItemsCount = 0
        val convertedItems = mutableListOf<APP_ITEM>()
        nwItems.forEach { nwItem ->
            try {
                val appItem = converter(nwItem)
                convertedItems.add(appItem)
                goodItemsCount++
            } catch (c: XException.ConvertException) {
                timber.log.Timber.tag(tag).e(c)
                // Reports the item's absolute position: its offset plus its index within this
                // page.
                corruptedItemProcessor(goodItemsCount+badItemsCount+offset)//report items was deleted
                badItemsCount++
            }
        }
        val newList = previousLoadedItems + convertedItems.toList()
        // A full page with bad items fetches again just past it, asking only for as many items as
        // were dropped. For example, limit 20 at offset 0 with 3 bad items calls fetcher(20, 3).
        if (badItemsCount != 0 && goodItemsCount + badItemsCount >= limit) {
            //the last page was fully filled but contained some corrupted items
            loadConvertedPages(tag, newList, badItemsCount, offset + limit, converter,
                    fetcher, corruptedItemProcessor
            )
        } else Single.just(newList)
    }
}
