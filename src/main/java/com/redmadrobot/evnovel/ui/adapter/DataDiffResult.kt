/*
 * Pairs new data with the DiffUtil result computed for it, or null when none is given.
 */
package com.redmadrobot.evnovel.ui.adapter

import androidx.recyclerview.widget.DiffUtil

data class DataDiffResult<T>(
    val data: T,
    val result: DiffUtil.DiffResult? = null
)
