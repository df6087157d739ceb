/*
 * Builds ValidateCodeData from the required status and remainingAttempts, narrowing the attempts
 * to Int.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.ValidateCodeData
import com.redmadrobot.evnovel.model.network.NWValidateCodeData

object ValidateCodeConverter {

    fun fromNetwork(source: NWValidateCodeData): ValidateCodeData =
        ValidateCodeData(
            source.status.getOrDie("status"),
            source.remainingAttempts.getOrDie("remainingAttempts").toInt()
        )

}
