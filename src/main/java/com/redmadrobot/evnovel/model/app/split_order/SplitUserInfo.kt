/*
 * User record for a split; name and image are optional, and isCurrentUser defaults to false.
 */
package com.redmadrobot.evnovel.model.app.split_order

data class SplitUserInfo(
    val id: String,
    val name: String?,
    val phone: String,
    val imageUrl: String?,
    val isCurrentUser: Boolean = false,
)
