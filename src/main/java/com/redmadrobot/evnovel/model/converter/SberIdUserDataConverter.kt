/*
 * Builds UserIdTokenAndPhone from the Sber ID user data, requiring user_id, token and phone
 * through getOrDie.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.UserIdTokenAndPhone
import com.redmadrobot.evnovel.model.network.sber_id.NWSberIdUserData

object SberIdUserDataConverter {

    fun fromNetwork(networkModel: NWSberIdUserData): UserIdTokenAndPhone =
        UserIdTokenAndPhone(
            networkModel.userId.getOrDie("user_id"),
            networkModel.token.getOrDie("token"),
            networkModel.phone.getOrDie("phone")
        )

}
