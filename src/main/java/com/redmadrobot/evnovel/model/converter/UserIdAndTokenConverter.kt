/*
 * Maps UserIdAndToken to and from its network form; when reading from the network, userId and
 * token are required.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.UserIdAndToken
import com.redmadrobot.evnovel.model.network.NWUserIdAndToken

object UserIdAndTokenConverter {

    fun fromNetwork(source: NWUserIdAndToken): UserIdAndToken =
        UserIdAndToken(
            source.userId.getOrDie("userId"),
            source.token.getOrDie("token")
        )

    /**
     * Copies the values as they are, with no checks in this direction.
     */
    fun toNetwork(source: UserIdAndToken): NWUserIdAndToken =
        NWUserIdAndToken(
            source.userId,
            source.token
        )

}
