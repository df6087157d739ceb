/*
 * Pairs an image path with its size; implements java.io.Serializable for Java serialization.
 */
package com.redmadrobot.evnovel.model.app.feedback

import java.io.Serializable

data class ImageInfo(
    val path: String,
    val imageSize: Long,
) : Serializable
