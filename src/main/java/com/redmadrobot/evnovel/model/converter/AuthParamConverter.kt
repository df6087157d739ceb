/*
 * Maps an auth name/value pair between network and app forms; reading from the network requires
 * both fields via getOrDie, writing passes them as they are.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.AuthParam
import com.redmadrobot.evnovel.model.network.NWAuthParam

object AuthParamConverter {

    fun fromNetwork(source: NWAuthParam) = AuthParam(
        name = source.name.getOrDie("name"),
        value = source.value.getOrDie("value"),
    )

    fun toNetwork(source: AuthParam) = NWAuthParam(
        name = source.name,
        value = source.value,
    )
}
