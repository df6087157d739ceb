/*
 * Kinds of gallery item; Gson reads the JSON strings "photo" and "video" into PHOTO and VIDEO.
 */
package ru.evnovel.guestapp.model

import com.google.gson.annotations.SerializedName

enum class GalleryItemType {

    @SerializedName("photo")
    PHOTO,

    @SerializedName("video")
    VIDEO,

    UNKNOWN

}
