package com.redmadrobot.evnovel.icons

import com.redmadrobot.evnovel.model.app.LoadedImageInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo

import io.reactivex.Completable
import io.reactivex.Observable

interface IconStore {
    /**
     * Асинхронный метод создающий или обновляющий иконки для организаций
     *
     * @param force если передали true, то задача будет запущена, даже если
     * она уже запускалась ранее. При значении false задача по получению
     * иконок будет выполнена только при первом вызове
     *
     * @param preFetch если true, изображение сначала ищется в локальной папке
     * иконок и только при неудаче скачивается по адресу
     */
    fun checkAndPrepareOrganizationsMapIcons(
        force: Boolean = false,
        preFetch: Boolean = false
    ): Completable

    /**
     * @return [Observable], на который стоит подписаться,
     * чтобы получать событие готовности изображений
     */
    fun observeUpdates(): Observable<Unit>

    /**
     * Returns LoadedImageInfo.Empty when the organization has no logo URL or no entry has been
     * prepared for it yet.
     */
    fun findLogoImageInfo(organizationMapInfo: OrganizationMapInfo): LoadedImageInfo

    /**
     * Deletes the icon files on disk and forgets the entry, so a later prepare call builds it
     * again.
     */
    fun removeImage(loadedImageInfo: LoadedImageInfo)
}
