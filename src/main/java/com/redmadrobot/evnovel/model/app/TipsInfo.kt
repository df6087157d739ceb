/*
 * Serializable bundle of tip variants with a default variant index and integer max and min limits.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class TipsInfo(
        val variants: List<TipsVariant>,
        val defaultVariantIndex: Int,
        val maxLimit: Int,
        val minLimit: Int
) : Serializable
