package com.redmadrobot.plazius.ui.placeholder

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Marker row with no data; its presence alone draws a divider line.
 */
class DividerItem : DisplayableItem
