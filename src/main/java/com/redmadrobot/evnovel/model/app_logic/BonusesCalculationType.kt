/*
 * Lists the three ways bonuses can be calculated: roubles, bonuses, or both.
 */
package com.redmadrobot.evnovel.model.app_logic

enum class BonusesCalculationType {
    ROUBLES,
    BONUSES,
    ROUBLES_AND_BONUSES
}
