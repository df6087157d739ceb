/*
 * User profile operations: fetching, observing and updating UserInfo, and uploading an avatar from
 * a Uri. It also checks whether the profile is complete, sends and saves feedback, sets a
 * marketing flag and logs out.
 */
package com.redmadrobot.evnovel.repository2

import android.net.Uri
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.Feedback
import com.redmadrobot.plazius.model.util_data.SubjectData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UserApi {
    fun getUserInfo2(): Single<UserInfo>

    /** The name callers use for getUserInfo2. */
    fun getUserInfo(): Single<UserInfo> = getUserInfo2()

    fun uploadAvatar(avatarFileUri: Uri): Completable

    fun updateUserInfo(userInfo: UserInfo): Completable

    /**
     * Each emission is wrapped in SubjectData.
     */
    fun observeUserInfo(): Observable<SubjectData<UserInfo>>

    fun clearUserInfo()

    fun isProfileComplete(): Single<Boolean>

    fun sendFeedback(info: Feedback): Completable

    /**
     * Stores the feedback, separate from sendFeedback.
     */
    fun saveFeedback(info: Feedback): Completable

    /**
     * This is synchronous, unlike most methods here, which return Rx types.
     */
    fun setMarketingEnabled(isEnabled: Boolean)

    fun logout(): Completable
}
