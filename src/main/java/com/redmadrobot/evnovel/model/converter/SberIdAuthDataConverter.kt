/*
 * Builds SberIdAuthData from the network model and requires all five fields.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.SberIdAuthData
import com.redmadrobot.evnovel.model.network.sber_id.NWSberIdAuthData

object SberIdAuthDataConverter {

    /**
     * The labels given to getOrDie are snake_case wire names, such as client_id and redirect_uri,
     * rather than the property names.
     */
    fun fromNetwork(networkModel: NWSberIdAuthData): SberIdAuthData =
        SberIdAuthData(
            networkModel.clientId.getOrDie("client_id"),
            networkModel.scope.getOrDie("scope"),
            networkModel.state.getOrDie("state"),
            networkModel.nonce.getOrDie("nonce"),
            networkModel.redirectUrl.getOrDie("redirect_uri")
        )

}
