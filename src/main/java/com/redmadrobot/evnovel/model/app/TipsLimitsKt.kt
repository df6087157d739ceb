/*
 * Enables `x in limits` checks with both ends inclusive, so for limits 10 and 100, both 10 and 100
 * pass.
 */
package com.redmadrobot.evnovel.model.app

operator fun TipsLimits.contains(value: Int) = minLimit <= value && maxLimit >= value
