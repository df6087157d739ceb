/*
 * Holds one feedback submission: sender contacts, device and app details, message text and
 * attached images.
 */
package com.redmadrobot.evnovel.model.app.feedback

data class Feedback(
    val feedbackId: String,
    val phone: String,
    val email: String?,
    val deviceModel: String,
    val platform: String,
    val platformVersion: String,
    val versionName: String,
    val message: String,
    val images: List<ImageInfo>,
)
