/*
 * Creates the search repository, imported under the alias SearchDataRepository, and a
 * SearchController that runs over it.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.SearchRepository2 as SearchDataRepository
import com.redmadrobot.plazius.search.SearchController
import com.redmadrobot.plazius.session.UserSession

class SearchModule {
    fun createSearchRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.SearchApi {
        // The arguments go api, storage, session, in the same order as this method's parameters.
        return SearchDataRepository(api, persistentStorage, authHolder)
    }

    fun createSearchUseCase(
        searchRepository: com.redmadrobot.evnovel.repository2.SearchApi
    ): com.redmadrobot.plazius.search.SearchController {
        // The controller depends only on the SearchApi, so it can be built over any implementation
        // of that interface.
        return SearchController(searchRepository)
    }
}
