/*
 * Chooses which paging params to use and hands the loading, conversion and dropped-index reporting
 * to loadConvertedPages, whose result is returned as it is.
 */
package com.redmadrobot.plazius.extensions

import com.redmadrobot.evnovel.extensions.RequestCache
import com.redmadrobot.evnovel.extensions.loadConvertedPages
import io.reactivex.Single

/**
 * Loads one page with the params the cache gave: the shifted ones while the cache still holds for
 * the key, else the page as asked. Items that fail to convert are dropped and their absolute
 * index is passed to onSuccessAction, so the cache shifts later pages past them.
 */
fun <NW_ITEM, APP_ITEM> executeWithCache(
    identityTag: String,
    emptyDataStub: List<APP_ITEM>,
    cachedRequestSingle: RequestCache.LoadingParams?,
    freshRequestSingle: RequestCache.LoadingParams,
    converter: (NW_ITEM) -> APP_ITEM,
    singleProducer: (Int, Int) -> Single<List<NW_ITEM>>,
    onSuccessAction: (Int) -> Unit
): Single<List<APP_ITEM>>? {
    // Non-null cached params always win, and the fresh ones are used only when the cache gives
    // nothing.
    val params = cachedRequestSingle ?: freshRequestSingle
    return loadConvertedPages(
        identityTag,
        emptyDataStub,
        params.limit,
        params.offset,
        converter,
        singleProducer,
        onSuccessAction
    )
}
