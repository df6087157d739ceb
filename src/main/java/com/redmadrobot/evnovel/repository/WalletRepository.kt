/*
 * Loads wallets from the API for the stored user id, either as paged nearby lists or as a single
 * wallet per organisation. The list path keeps a RequestCache keyed by coordinates. It asks the
 * cache for loading parameters, then loads and converts pages through loadConvertedPages. Offsets
 * reported for corrupted items are recorded back into the cache, and results whose network is null
 * are dropped. The single-wallet path turns certain server and conversion errors into Wallet.NULL
 * instead of failing.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.extensions.RequestCache
import com.redmadrobot.evnovel.extensions.loadConvertedPages
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.converter.WalletConverter
import com.redmadrobot.evnovel.model.converter.WalletListItemConverter
import com.redmadrobot.evnovel.model.network.NWWallet
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository2.WalletApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import io.reactivex.SingleSource
import ru.evnovel.guestapp.exception.XException

class WalletRepository(
    private val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    authHolder: UserSession
): BaseRepository(authHolder), WalletApi {

    /**
     * Shared by all list requests; each call passes the query's coordinates as the key, so loading
     * state is looked up per location.
     */
    @Volatile
    private var listCache = RequestCache<Coordinates?>()

    override fun getNearbyNetworksWithWallets(
        offset: Int,
        pageSize: Int,
        latitude: Double?,
        longitude: Double?,
        isForce: Boolean
    ): Single<List<Triple<Network, OrganizationInfo, Wallet>>> {

        // Without a stored user id, the session is logged out and an error Single is returned
        // before any cache or network access.
        val userId = storage.secureStorage().userId ?: return processAuthorizationErrorSingle()

        val key = Coordinates.of(latitude, longitude)
        // A forced refresh passes false as the reuse flag. The returned pair feeds
        // loadConvertedPages below, first value as limit and second as offset.
        val (canUseCache, metaData) = listCache.obtainLoadingParams(offset, pageSize, key, !isForce)

        // Loading starts with no previously loaded items, and each fetched page is converted item
        // by item. Afterwards, triples with a null network are removed: a page of 10 with 2 null
        // networks yields 8.
        return loadConvertedPages(
            tag = "WalletsDataRepository",
            previousLoadedItems = emptyList(),
            limit = canUseCache,
            offset = metaData,
            converter = { item ->
                WalletListItemConverter.fromNetwork(item)
            },
            fetcher = { requestOffset, requestPageSize ->
                api.provide().getWalletList(userId, latitude, longitude, requestOffset, requestPageSize)
            },
            corruptedItemProcessor = { loadedOffset ->
                listCache.recordOffset(loadedOffset, key)
            }
        ).map { items -> items.mapNotNull { (network, organization, wallet) -> network?.let { Triple(it, organization, wallet) } } }
    }

    /**
     * Resolves the user id from secure storage; a missing id logs out the session and yields an
     * error instead of a request.
     */
    override fun getWallet2(organisationId: String): Single<Wallet> {
        val userId = storage.secureStorage().userId ?: return processAuthorizationErrorSingle()
            return getWallet(userId, organisationId)
    }

    fun getWallet(userId: String, organisationId: String)
            : Single<Wallet> {
        // No auth check happens here; the caller supplies the user id. Conversion failures from
        // WalletMapper reach onErrorResumeNext together with network errors.
        return api.provide().getWallet(userId, organisationId)
            .map(WalletMapper::map)
            .onErrorResumeNext(WalletErrorHandler::handleError)
    }

    private object WalletMapper {
        @Throws(XException::class)
        fun map(it: NWWallet) = WalletConverter.fromNetwork(it)
    }

    private object WalletErrorHandler {
        fun handleError(throwable: Throwable): SingleSource<out Wallet> {
            // Cases: an XException with httpCode 500 and serverErrorCode null or 0 gives
            // Wallet.NULL. The same with serverErrorCode 7 passes the error on. Any
            // ConvertException gives Wallet.NULL, and everything else is rethrown.
            return when {
                throwable is XException
                        && throwable.httpCode == 500
                        && (throwable.serverErrorCode ?: 0) == 0 ->
                    Single.fromCallable { Wallet.NULL }
                throwable is XException.ConvertException -> Single.fromCallable { Wallet.NULL }
                else -> Single.error(throwable)
            }
        }
    }

}
