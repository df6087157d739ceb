/*
 * Summary record for a compilation; image may be null, unlike Place.image.
 */
package com.redmadrobot.evnovel.model.app.collection

data class CompilationHeader(
        val id: Long,
        val name: String,
        val image: String?,
        val count: Int,
        val views: Int
)
