/*
 * Builds the URL of a web reservation page from the current user's profile and display settings,
 * or an error action when the profile fetch fails. The profile result goes through mapResult and
 * comes back as an Either: Right holds ShowContent with the URL, and Left holds ShowError. On
 * success, null profile fields are dropped. The remaining fields, together with the place id,
 * source and colors, are appended as key=value pairs after a # in the URL. setReservationFinished
 * clears the stored user info.
 */
package ru.evnovel.guestapp.usecase.user.profile.webreservation

import android.net.Uri
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.repository2.UserApi
import io.reactivex.Single

class WebReservationUseCase(
        private val profileRepository: UserApi
) : BaseViewModel() {

    fun getReservationUrl(baseUrl: String,
                          placeId: Long, color: String, primaryColor: String): Single<Either<WebReservationErrorAction, WebReservationAction>> =
            profileRepository.getUserInfo().mapResult(
                    {
                        // toMap keeps insertion order, so the pairs appear in the URL in the order
                        // listed here; a null name, surname, phone or email leaves that key out.
                        processUserInfoResult(
                                baseUrl,
                                mapOfNotNull(
                                        PARAM_PLACE_ID to placeId.toString(),
                                        PARAM_SOURCE to PARAM_SOURCE_DEFAULT_VALUE,
                                        PARAM_COLOR to color,
                                        PARAM_PRIMARY_COLOR to primaryColor,
                                        PARAM_USER_NAME to it.name,
                                        PARAM_USER_SURNAME to it.lastName,
                                        PARAM_USER_PHONE to it.phone,
                                        PARAM_USER_MAIL to it.email
                                )
                        ).right()
                    },
                    { handleError(it).left() }
            )

    fun setReservationFinished() =
            profileRepository.clearUserInfo()

    // Builds the page URL with the parameters passed in its fragment
    private fun processUserInfoResult(
            url: String,
            profileUserInfo: Map<String, String?>
    ): WebReservationAction {
        val actionStringBuilder = StringBuilder()
        // The base URL's query is cleared and its fragment is replaced, so only the parameters
        // appended below are carried.
        actionStringBuilder.append(
                Uri.parse(url).buildUpon()
                        .clearQuery().fragment("").build().toString()
        )
        actionStringBuilder.append("#")
        // Each pair begins with &, including the first, and values go in as they are; for place 42
        // the text after # starts with &restaurant_id=42&source=APP_X_Android.
        profileUserInfo.forEach { (key, value) ->
            actionStringBuilder.append("&$key=$value".format())
        }
        return WebReservationAction.ShowContent(actionStringBuilder.toString())
    }


    private fun handleError(e: Throwable): WebReservationErrorAction {
        // A throwable with no message gives ShowError with empty text.
        return WebReservationErrorAction.ShowError(e.message ?: "")
    }

    private fun mapOfNotNull(vararg pairs: Pair<String, String?>): Map<String, String?> =
            pairs.filter {
                it.second != null
            }.toMap()

    private companion object {
        const val PARAM_PLACE_ID = "restaurant_id"
        const val PARAM_SOURCE = "source"
        const val PARAM_COLOR = "color"
        const val PARAM_PRIMARY_COLOR = "primary_color"
        const val PARAM_USER_NAME = "user_name"
        const val PARAM_USER_SURNAME = "user_surname"
        const val PARAM_USER_PHONE = "user_phone"
        const val PARAM_USER_MAIL = "user_mail"
        // Fixed source value sent with every reservation URL.
        const val PARAM_SOURCE_DEFAULT_VALUE = "APP_X_Android"
    }
}
