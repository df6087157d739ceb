/*
 * Wraps the user repository for the profile screen and moves each stream to io-to-main threads.
 * updateProfile reads only the first current user info. It uploads a new photo first if one is
 * given, then sends the edited fields merged onto the current info. If the upload fails, the
 * Completable ends with that error and the update is not sent.
 */
package com.redmadrobot.plazius.profile.presenter

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.profile.UserInfoToEdit
import com.redmadrobot.plazius.model.util_data.SubjectData
import com.redmadrobot.evnovel.repository2.UserApi
import com.redmadrobot.evnovel.extensions.applyIoToMain
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Get and save user info
 */
class ProfileUseCase(private val profileRepository: UserApi) : BaseViewModel() {

    /**
     * @return observable user info
     */
    fun observeUserInfo(): Observable<UserInfo> = profileRepository.observeUserInfo()
            .map(SubjectData<UserInfo>::getOrFall)
            .applyIoToMain()

    /**
     * Updates user profile
     *
     * @return operation complete
     */
    fun updateProfile(userInfoToEdit: UserInfoToEdit): Completable = profileRepository.observeUserInfo()
            .firstOrError()
            .map(SubjectData<UserInfo>::getOrFall)
            .flatMapCompletable { userInfo ->
                val avatarCompletable = userInfoToEdit.photo?.let { profileRepository.uploadAvatar(it) } ?: Completable.complete()
                // andThen subscribes to updateUserInfo only after the avatar Completable finishes.
                // With no photo, Completable.complete() lets the update run at once.
                avatarCompletable.andThen(profileRepository.updateUserInfo(userInfoToEdit.mapToUserInfo(userInfo)))
            }.applyIoToMain()

    /**
     * @return is profile editable
     */
    fun observeEditing(): Single<Boolean> = profileRepository.isProfileComplete()

    /**
     * Only calls setMarketingEnabled(true) on the repository.
     */
    fun forceRefresh(){
        profileRepository.setMarketingEnabled(true)
    }
}
