/*
 * Holds the chosen bonus payment type, whether it is checked, and its maximum limit; Serializable,
 * so it can be stored or passed as serialized data.
 */
package com.redmadrobot.evnovel.model.ui_data.check

import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import java.io.Serializable

data class SelectedBonusType(
    val type: PaymentTypeCode?,
    val isChecked: Boolean,
    val bonusMaxLimit: Int
) : Serializable {
    companion object {
        /**
         * Default for no selection: null type, unchecked, limit zero.
         */
        val nothing = SelectedBonusType(null, isChecked = false, bonusMaxLimit = 0)
    }
}
