/*
 * Backs active search: suggestions and popular places come from the network API through
 * makeAuthRequestSingle, while the history methods go straight to ActiveSearchStorage. Network
 * replies are turned into ActiveSearchResult values by the converters before they leave this
 * class. The history methods return the storage's own Rx types unchanged, so their threading and
 * error behaviour are whatever the storage gives.
 */
package ru.evnovel.guestapp.business_logic

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.storage.ActiveSearchStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.converter.ActiveSearchDataConverter
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.repository.ActiveSearchRepository

class ActiveSearchDataRepository(
	private val storage: ActiveSearchStorage,
	private val api: ApiHolder<Api>,
	authHolder: UserSession,
) : BaseRepository(authHolder), ActiveSearchRepository {
	
	/**
	 * Tag ids are sent as one comma-separated string, for example {3, 7} becomes "3,7", in the
	 * set's iteration order.
	 */
	override fun search(query: String, latitude: Double?, longitude: Double?, cityId: Int, selectedTagsId: Set<Int>): Single<List<ActiveSearchResult>> {
		return makeAuthRequestSingle {
			api.provide()
				.suggests(
					latitude,
					longitude,
					selectedTagsId.joinToString(","),
					cityId,
					query,
				)
				.map {
					ActiveSearchDataConverter.fromNetwork(it.data)
				}
		}
	}
	
	/**
	 * Runs a main search with empty text, centred on the given coordinates with
	 * SearchStrategy.location. It keeps only the first three converted places, so fewer results
	 * give a shorter list.
	 */
	override fun getPopularOrganizations(cityCenterCoordinates: Coordinates): Single<List<ActiveSearchResult.Place>> {
		return makeAuthRequestSingle {
			api.provide()
				.mainSearch(
					"",
					cityCenterCoordinates.lat,
					cityCenterCoordinates.lon,
					24,
					"",
					SearchStrategy.location,
					null,
					null,
					null,
					null,
					null,
				)
				.map {
					ShortPlaceConverter.fromNetwork(it.data.result)
				}
				.map {
					// Wraps each ShortPlace so popular places can share a list type with search
					// and history results.
					it.map { place -> ActiveSearchResult.Place(place) }
				}
				.map {
					it.toList().take(3)
				}
		}
	}
	
	/**
	 * Reads come straight from storage with no network call; a Maybe lets the storage finish
	 * without emitting a list.
	 */
	override fun getSearchHistory(): io.reactivex.Maybe<List<ActiveSearchResult>> {
		return storage.getSearchHistory()
	}
	
	override fun savePlaceToHistory(place: ShortPlace): Single<ShortPlace> {
		return storage.insertActiveSearchHistoryPlace(place)
	}
	
	override fun saveTagToHistory(tag: PlaceTag): Single<PlaceTag> {
		return storage.insertActiveSearchHistoryTag(tag)
	}
	
	override fun saveSuggestToHistory(suggest: String): Single<String> {
		return storage.insertActiveSearchHistorySuggest(suggest)
	}
	
	override fun clearSearchHistory(): Completable {
		return storage.clearSearchHistory()
	}
}
