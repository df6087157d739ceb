/*
 * Reports a code check's status and how many attempts remain.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.CodeStatus
import java.io.Serializable

data class ValidateCodeData(
        val status: CodeStatus,
        val attemptsLeft: Int
):Serializable
