/*
 * Wraps one string under the key form-data; the hyphen makes it unusable as a Kotlin name, so
 * SerializedName supplies the key.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class UploadProfilePhotoRequest(@field:SerializedName("form-data") val formData: String)
