/*
 * Result of a favorite toggle: success or an error message, each tagged with the position it
 * refers to.
 */
package com.redmadrobot.evnovel.usecase.compilation

sealed class FavoriteState {
    data class UpdateFavorite(val position: Int) : FavoriteState()
    data class UpdateFavoriteError(val message: String, val position: Int) : FavoriteState()
}
