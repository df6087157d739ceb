/*
 * Sends profile image data as a string together with its content type.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class SetProfilePhotoRequest(
        @field:SerializedName("imageData") val imageData: String,
        @field:SerializedName("contentType") val contentType: String
)
