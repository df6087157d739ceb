/*
 * Keeps the active-search history in the database through three DAOs. A recorded tag or place is
 * written twice: once as a history item pointing at its id, and once as the entity itself. A
 * free-text suggestion is written only as a history item. Reads take the first emission of the DAO
 * history stream and map each joined row back to a place, tag or suggestion result. Every write is
 * deferred until the returned Single is subscribed, and the Single then emits the argument it was
 * given.
 */
package com.redmadrobot.plazius.storage

import com.redmadrobot.plazius.extensions.asMaybe
import com.redmadrobot.evnovel.model.storage.ActiveSearchStorage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.Maybe
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem
import ru.evnovel.guestapp.model.db.pojo.ActiveSearchHistory
import ru.evnovel.guestapp.model.db_converter.PlaceTagStorageConverter
import ru.evnovel.guestapp.model.db_converter.ShortPlaceStorageConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.storage.db.dao.DaoActiveSearch
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
import ru.evnovel.guestapp.storage.db.dao.DaoShortPlace

class ActiveSearchStorageImpl(private val daoActiveSearch: DaoActiveSearch,
                              private val daoShortPlace: DaoShortPlace,
                              private val daoPlaceTag: DaoPlaceTag) : ActiveSearchStorage {

    override fun insertActiveSearchHistoryTag(tag: PlaceTag): Single<PlaceTag> {
        val dbTag = PlaceTagStorageConverter.toDatabase(tag)

        val dbActiveSearchTag = DBActiveSearchHistoryItem(
                tagId = tag.id
        )

        // mergeArray runs both actions with no set order between them. The tag is emitted only
        // after both complete, and an exception from either one ends the Single with that error.
        return Completable.mergeArray(
                Completable.fromAction {
                    daoActiveSearch.insert(dbActiveSearchTag)
                },

                Completable.fromAction {
                    daoPlaceTag.insert(dbTag)
                })
                .toSingleDefault(tag)
    }

    override fun insertActiveSearchHistoryPlace(place: ShortPlace): Single<ShortPlace> {
        val dbShortPlace = ShortPlaceStorageConverter.toDatabase(place)

        // Same two-part write as for tags, with the history item keyed by idAfisha.
        val dbActiveSearchShortPlace = DBActiveSearchHistoryItem(
                shortPlaceId = place.idAfisha
        )

        return Completable.mergeArray(
                Completable.fromAction {
                    daoActiveSearch.insert(dbActiveSearchShortPlace)
                },

                Completable.fromAction {
                    daoShortPlace.insert(dbShortPlace)
                })
                .toSingleDefault(place)
    }

    override fun insertActiveSearchHistorySuggest(suggest: String): Single<String> {
        val dbActiveSearchSuggest = DBActiveSearchHistoryItem(
                suggest = suggest
        )

        return Completable
                .fromAction {
                    // Blank text, such as whitespace only, is not stored, but the Single still
                    // emits it. Callers therefore cannot tell from the result whether a row was
                    // added.
                    if (suggest.isNotBlank()) {
                        daoActiveSearch.insert(dbActiveSearchSuggest)
                    }
                }
                .toSingleDefault(suggest)
    }

    override fun getSearchHistory(): Maybe<List<ActiveSearchResult>> {
        // firstOrError turns the DAO stream into a one-shot read of the current history instead of
        // following later changes. It errors if the stream completes without a value.
        return daoActiveSearch.getHistory().firstOrError().map(ActiveSearchMapper).asMaybe()
    }

    override fun clearSearchHistory(): Completable {
        // onErrorComplete swallows any failure from clearHistory, so subscribers see completion
        // whether or not rows were deleted.
        return Completable.fromAction {
            daoActiveSearch.clearHistory()
        }.onErrorComplete()
    }

    /**
     * Each row is checked in the order place, tag, then query. A row holding both a place and a
     * query becomes a Place, and a row with none of the three is dropped.
     */
    private object ActiveSearchMapper : Function<List<ActiveSearchHistory>, List<ActiveSearchResult>> {
        override fun apply(dbHistoryList: List<ActiveSearchHistory>): List<ActiveSearchResult> {
            return dbHistoryList.mapNotNull { dbActiveSearchHistory ->
                try {
                    val (query, dbShortPlace, dbPlaceTag) = dbActiveSearchHistory

                    when {
                        dbShortPlace != null -> ActiveSearchResult.Place(ShortPlaceStorageConverter.fromDatabase(dbShortPlace))
                        dbPlaceTag != null -> ActiveSearchResult.Tag(PlaceTagStorageConverter.fromDatabase(dbPlaceTag))
                        query != null -> ActiveSearchResult.Suggest(query)
                        else -> null
                    }

                } catch (e: XException.ConvertException) {
                    // A row whose conversion throws ConvertException is logged and dropped, so one
                    // bad row leaves the rest of the history intact.
                    Timber.e(e)
                    null
                }
            }
        }
    }
}
