/*
 * Marker type with no members for entries of a delegate list.
 */
package com.redmadrobot.evnovel.model.recycler

interface DisplayableItem
