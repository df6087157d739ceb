/*
 * Carries a phone number, whether it passed validation, and which warning to show for it.
 */
package com.redmadrobot.evnovel.model.app.auth

data class AuthValidationState(
    val isPhoneValid: Boolean,
    val phone: String,
    val warningMessageType: WarningMessageType,
) {
    val isValid: Boolean = isPhoneValid

    enum class WarningMessageType {
        NONE,
        PHONE_ERROR,
    }

    companion object {

        /**
         * Built once on first access: an empty phone, not valid, with no warning.
         */
        val default: AuthValidationState by lazy {
            AuthValidationState(
                false,
                "",
                WarningMessageType.NONE,
            )
        }
    }
}
