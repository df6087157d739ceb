/*
 * An item that holds no data; instances differ only by identity.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class PlaceholderItem : DisplayableItem
