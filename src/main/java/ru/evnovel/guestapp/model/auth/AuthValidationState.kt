/*
 * Phone check result: the entered phone, whether it passed, and which warning applies.
 */
package ru.evnovel.guestapp.model.auth

data class AuthValidationState(
    val isPhoneValid: Boolean,
    val phone: String,
    val warningMessageType: WarningMessageType,
) {

    enum class WarningMessageType {
        NONE, PHONE_ERROR;
    }

    val isValid get() = isPhoneValid

    companion object {
        /**
         * Built lazily once as the starting state: blank phone, invalid, no warning.
         */
        val default by lazy {
            AuthValidationState(
                isPhoneValid = false,
                phone = "",
                warningMessageType = WarningMessageType.NONE,
            )
        }
    }
}
