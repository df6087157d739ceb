/*
 * Declares Retrofit endpoints for profile photos and feedback, all completing without a response
 * body. The two Multipart methods send form parts, and SetProfilePhoto sends a plain body.
 */
package com.redmadrobot.plazius.network

import com.redmadrobot.evnovel.network.request.FeedbackRequest
import com.redmadrobot.evnovel.network.request.SetProfilePhotoRequest

import io.reactivex.Completable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UploadApi {

    @Multipart
    @POST("v3/user/{userId}/uploadPhoto")
    fun UploadProfilePhoto(
        @Path("userId") userId: String,
        @Part file: MultipartBody.Part
    ): Completable

    @POST("v3/user/{userId}/photo")
    fun SetProfilePhoto(
        @Body request: SetProfilePhotoRequest,
        @Path("userId") userId: String
    ): Completable

    /**
     * The message part is a FeedbackRequest that the Retrofit converter serializes. The files are
     * appended as ready-made MultipartBody parts, each carrying its own name.
     */
    @Multipart
    @POST("v3/feedbackWithAttachment/{id}")
    fun SendFeedbackWithAttachment(
        @Path("id") eventId: String,
        @Part("message") feedback: FeedbackRequest,
        @Part files: List<MultipartBody.Part>
    ): Completable
}
