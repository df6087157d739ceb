/*
 * Reads an edit-profile response into app messages; only the network-to-app direction exists here.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.EditProfileMessage
import com.redmadrobot.evnovel.model.app.EditProfileResult
import com.redmadrobot.evnovel.model.network.NWEditProfileMessage
import com.redmadrobot.evnovel.model.network.NWEditProfileResult

object EditProfileResultConverter {
    fun fromNetwork(source: NWEditProfileResult): EditProfileResult =
        EditProfileResult(
            messages = source.messages.convertMessages()
        )

    /**
     * A null list stays null rather than becoming empty, and for each message in a present list,
     * code, type and text each pass through getOrDie.
     */
    private fun List<NWEditProfileMessage>?.convertMessages(): List<EditProfileMessage>? =
        this?.map {
            EditProfileMessage(
                code = it.code.getOrDie("code"),
                type = it.type.getOrDie("type"),
                text = it.text.getOrDie("text")
            )
        }
}
