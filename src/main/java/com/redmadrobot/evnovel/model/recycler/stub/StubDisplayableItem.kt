/*
 * Marker item with no data, recognised by the stub delegate through its type.
 */
package com.redmadrobot.evnovel.model.recycler.stub

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class StubDisplayableItem: DisplayableItem
