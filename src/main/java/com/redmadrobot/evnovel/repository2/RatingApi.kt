/*
 * Submits a string rating with optional text for a token, as a Completable.
 */
package com.redmadrobot.evnovel.repository2

import io.reactivex.Completable

interface RatingApi {

    fun submitRating(token: String, rating: String, text: String?): Completable
}
