/*
 * An item that holds no data, so only its class tells it apart from other DisplayableItem entries.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class EmptyItem2 : DisplayableItem
