package com.redmadrobot.evnovel.extensions

import android.content.Context

/**
 * Переводит плотность пикселей [dp] в целые пиксели [px] в зависимости разрешения дисплея.
 */
fun Int.dpToPx(context: Context): Int {
    // Zero returns before resources are read, so it never throws.
    if (this == 0) {
        return 0
    }
    // A null resources object raises IllegalArgumentException.
    val metrics = context.resources?.displayMetrics
        ?: throw IllegalArgumentException("Metrics is null")
    // toInt truncates. For example, 3 at density 1.5 gives 4.5, which becomes 4.
    return (this * metrics.density).toInt()
}

/**
 * Переводит плотность пикселей [dp] в пиксели [px] в зависимости разрешения дисплея.
 */
fun Int.dpToPxFloat(context: Context): Float {
    if (this == 0) {
        return 0f
    }
    val metrics = context.resources?.displayMetrics
        ?: throw IllegalArgumentException("Metrics is null")
    // Not rounded: 3 at density 1.5 gives 4.5f.
    return this * metrics.density
}

/**
 * Переводит плотность пикселей [dp] в пиксели [px] в зависимости разрешения дисплея.
 */
fun Double.dpToPxDouble(context: Context): Float {
    if (this == 0.0) {
        return 0f
    }
    val metrics = context.resources?.displayMetrics
        ?: throw IllegalArgumentException("Metrics is null")
    return (this * metrics.density).toFloat()
}
