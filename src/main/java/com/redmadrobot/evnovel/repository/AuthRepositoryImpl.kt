/*
 * Declares an authorized repository that hands the user session to BaseRepository and keeps an API
 * holder, persistent storage and a subject of Address values.
 */
package com.redmadrobot.evnovel.repository

import android.location.Address
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository2.ApiMarker
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.subjects.PublishSubject

class AuthRepositoryImpl(
    private val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    authHolder: UserSession

) : BaseRepository(authHolder), ApiMarker {


    /**
     * A PublishSubject replays nothing to subscribers that join after an emission.
     */
    private val addressSubject = PublishSubject.create<Address>()

}
