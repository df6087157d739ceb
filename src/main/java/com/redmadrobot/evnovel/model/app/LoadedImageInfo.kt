/*
 * Models an image load as a sealed set of states, each fixing its status in the base constructor.
 * Empty has no URL, PreFetching and Loading hold only the URL, and Loaded also holds two optional
 * local paths.
 */
package com.redmadrobot.evnovel.model.app

sealed class LoadedImageInfo(
    val status: LoadedImageInfoStatus,
    val imageUrl: String? = null,
    val activePath: String? = null,
    val passivePath: String? = null,
) {
    object Empty : LoadedImageInfo(status = LoadedImageInfoStatus.NONE)

    class PreFetching(url: String) : LoadedImageInfo(
        status = LoadedImageInfoStatus.PRE_FETCHING,
        imageUrl = url
    )

    class Loading(url: String) : LoadedImageInfo(
        status = LoadedImageInfoStatus.LOADING,
        imageUrl = url
    )

    /**
     * Either local path may be null even though the status is LOADED.
     */
    class Loaded(
        url: String,
        activePath: String?,
        passivePath: String?,
    ) : LoadedImageInfo(
        status = LoadedImageInfoStatus.LOADED,
        imageUrl = url,
        activePath = activePath,
        passivePath = passivePath
    )
}
