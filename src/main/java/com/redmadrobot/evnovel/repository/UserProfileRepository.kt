/*
 * Caches the user profile in memory and performs the profile, avatar and feedback network calls.
 * Authenticated calls go through BaseRepository's makeAuthRequest helpers, which pass the lambda a
 * user id. logout() is the loader: it fetches user info, converts it, and pushes the result or the
 * error into a BehaviorSubject. getUserInfo2 reads that cache and falls back to logout(), and
 * updateUserInfo calls logout() after saving to refresh the cache. Uploads are multipart requests
 * through uploadApiHolder, with large files routed through resourceManager.getFile. Some methods
 * only read or write flags in persistent storage.
 */
package com.redmadrobot.evnovel.repository

import android.net.Uri
import com.redmadrobot.evnovel.repository2.UserApi
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.Feedback
import com.redmadrobot.evnovel.model.converter.UserInfoConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.model.util_data.SubjectData
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.UploadApi
import com.redmadrobot.evnovel.network.UploadApiHolder
import com.redmadrobot.evnovel.network.request.FeedbackRequest
import com.redmadrobot.evnovel.resources.AppResources
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Репозиторий с профилем пользователя
 */
class UserProfileRepository(
    val apiHolder: ApiHolder<Api>,
    val uploadApiHolder: UploadApiHolder<UploadApi>,
    val storage: PersistentStorage,
    authHolder: UserSession,
    val resourceManager: ResourceProvider
) : BaseRepository(authHolder), UserApi {

    /**
     * Written only by logout(): SubjectData.of on success, SubjectData.error on failure. It starts
     * empty, so in getUserInfo2 value!! throws and the reload path runs. That path subscribes to
     * the subject after logout() completes, and the subject replays the item just pushed, which
     * firstOrError takes. If logout() fails, andThen never subscribes, and the error reaches the
     * caller.
     */
    private val userInfoSubject = BehaviorSubject.create<SubjectData<UserInfo>>()

    /**
     * Returns the subject itself. No shown code calls onComplete, so observers keep receiving
     * every reload, including errors wrapped as items.
     */
    override fun observeUserInfo(): Observable<SubjectData<UserInfo>> = userInfoSubject

    /**
     *  Получить данные пользователя из сабжекта, а если их там нет - загрузить.
     */
    override fun getUserInfo2(): Single<UserInfo> = Single
        .fromCallable { userInfoSubject.value!!.getOrFall() }
        .onErrorResumeNext(
            logout()
                .andThen(userInfoSubject)
                .firstOrError()
                .map(UserInfoExtractor)
        )

    /**
     * Загрузить данные пользователя и передать их (или ошибку) в сабжект
     */
    override fun logout(): Completable = makeAuthRequestSingleToCompletable { userId ->
        apiHolder.provide().getUserInfo(userId)
            .map(UserInfoConverter::fromNetwork)
            .doOnSuccess { userInfoSubject.onNext(SubjectData.Companion.of(it)) }
    }
        .doOnError { userInfoSubject.onNext(SubjectData.Companion.error(it)) }

    /**
     * Изменение данных профиля
     */
    override fun updateUserInfo(userInfo: UserInfo): Completable =
        makeAuthRequestCompletable { userId ->
            apiHolder.provide()
                .setUserInfo(UserInfoConverter.toNetwork(userInfo), userId)
                .flatMapCompletable { logout() }
        }

    override fun uploadAvatar(uri: Uri): Completable = makeAuthRequestCompletable { userId ->
        val file = File(uri.path)
        // A missing file fails with a localized FileNotFoundException before any network call.
        if (file.exists()) {
            // больше 5 МБ - отправляем сжатую копию
            val fileToSend = if (file.length() > 5242880L) {
                // The limit is 5242880 bytes (5 × 1024 × 1024). For example, a 6,000,000-byte
                // photo is sent through getFile, while a 4,000,000-byte one is sent unchanged.
                resourceManager.getFile(file.absolutePath)
            } else {
                file
            }
            // The part keeps the original file's name even when fileToSend was replaced.
            val fileName = file.name
            val fileUri = Uri.fromFile(fileToSend)

            // The field name is the literal "form-data". The media type string is whatever
            // getPathFromUri returns for the URI of the file actually sent.
            val body = MultipartBody.Part
                .createFormData(
                    "form-data",
                    fileName,
                    RequestBody.create(MediaType.parse(resourceManager.getPathFromUri(fileUri)), fileToSend)
                )

            uploadApiHolder.provide()
                .UploadProfilePhoto(userId, body)
        } else {
            Completable.error(
                FileNotFoundException(resourceManager.getString(AppResources.StringResources.profile_error_saving_img))
            )
        }
    }

    /**
     * Отправить фидбек
     */
    override fun sendFeedback(feedback: Feedback): Completable = makeAuthRequestCompletable { userId ->

        val request = FeedbackRequest(
            feedbackId = feedback.feedbackId,
            deviceId = userId,
            deviceModel = feedback.deviceModel,
            phoneNumber = feedback.phone,
            email = feedback.email,
            platform = feedback.platform,
            platformVersion = feedback.platformVersion,
            appVersion = feedback.versionName,
            message = feedback.message
        )

        // feedbackId is passed both as a separate argument and inside the request body.
        apiHolder.provide().sendFeedback(feedback.feedbackId, request)
    }

    /**
     * fromCallable reads the storage flag on each subscription, not when this method is called.
     */
    override fun isProfileComplete(): Single<Boolean> =
        Single.fromCallable { storage.storage().isNeverAskPermissionForExternalStorageChecked() }

    override fun setMarketingEnabled(enabled: Boolean) {
        // Writes synchronously the same flag that isProfileComplete reads.
        storage.storage().setNeverAskPermissionForExternalStorageFlag(enabled)
    }

    /**
     * Builds the same request as sendFeedback, but sends it with image attachments through the
     * upload API.
     */
    override fun saveFeedback(feedback: Feedback): Completable = makeAuthRequestCompletable { userGuid ->

        val request = FeedbackRequest(
            feedbackId = feedback.feedbackId,
            deviceId = userGuid,
            deviceModel = feedback.deviceModel,
            phoneNumber = feedback.phone,
            email = feedback.email,
            platform = feedback.platform,
            platformVersion = feedback.platformVersion,
            appVersion = feedback.versionName,
            message = feedback.message
        )

        // Every path is checked before any file is processed. A single missing image fails the
        // whole call and uploads nothing.
        if (feedback.images.any { !File(it.path).exists() }) {
            return@makeAuthRequestCompletable Completable.error(FileNotFoundException(resourceManager.getString(AppResources.StringResources.profile_error_saving_img)))
        }

        // An empty image list gives a total of 0, so nothing is replaced and the parts list is
        // empty.
        val totalSize = feedback.images.map { it.imageSize }.sum()
        val files = feedback.images.map {
            //тут 1280*1024
            if (totalSize > 5242880L && it.imageSize > 1310720f) {
                resourceManager.getFile(it.path)
            } else {
                File(it.path)
            }
        }

        // Parts follow the order of feedback.images. Each part uses the field name "form-data" and
        // the media type string "image".
        val parts = files.map {
            val attachmentData = MultipartBody.Part.createFormData(
                "form-data",
                it.name,
                RequestBody.create(MediaType.parse("image"), it)
            )
            attachmentData
        }

        // The labelled return is needed because this lambda also returns early for missing files.
        return@makeAuthRequestCompletable uploadApiHolder.provide().SendFeedbackWithAttachment(feedback.feedbackId, request, parts)
    }

    override fun clearUserInfo() {
        // Only sets this storage flag. userInfoSubject is untouched, so observers still hold the
        // last cached profile.
        storage.storage().isReservationFinished = true
    }
}
