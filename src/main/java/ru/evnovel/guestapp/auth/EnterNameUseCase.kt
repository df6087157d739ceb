/*
 * Changes the user's name by taking the first user info emitted by observeUserInfo, unwrapping it
 * with getOrFall, building an updated copy via UserInfoToEdit, and completing once updateUserInfo
 * completes; an empty stream errors through firstOrError.
 */
package ru.evnovel.guestapp.auth

import com.redmadrobot.evnovel.model.app.profile.UserInfoToEdit
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.repository2.UserApi
import io.reactivex.Completable

class EnterNameUseCase(
    private val profileRepository: UserApi,
) : BaseViewModel() {
    fun changeName(newName: String): Completable {
        return profileRepository.observeUserInfo()
            .firstOrError()
            .map { it.getOrFall() }
            .flatMapCompletable { userInfo ->
                profileRepository.updateUserInfo(
                    UserInfoToEdit(newName).mapToUserInfo(userInfo)
                )
            }
    }
}
