/*
 * Wraps any single value so it can sit in a DisplayableItem list.
 */
package com.redmadrobot.evnovel.model.recycler

data class DisplayableItemWrapper<T>(
    val data: T
) : DisplayableItem
