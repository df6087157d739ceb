/*
 * Contract that emits the place tag groups once, as an RxJava Single.
 */
package ru.evnovel.guestapp.repository

import io.reactivex.Single

import ru.evnovel.guestapp.model.tag.PlaceTagGroup

interface PlaceTagRepository {
    fun getPlaceTagGroups(): Single<List<PlaceTagGroup>>
}
