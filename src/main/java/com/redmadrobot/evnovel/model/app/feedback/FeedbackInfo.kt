/*
 * Message, images, build version and an optional email, which defaults to null.
 */
package com.redmadrobot.evnovel.model.app.feedback

data class FeedbackInfo(
    val message: String,
    val email: String? = null,
    val images: List<ImageInfo>,
    val buildVersion: String,
)
