/*
 * Wraps a list of earnable-bonus cases; unlike the other loyalty models, it isn't Serializable.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase

data class LoyaltyResultPreview(
    val earnableBonusesCase: List<EarnableBonusesCase>
)
