package com.redmadrobot.plazius.ui.placeholder

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Marker row with no data; its presence alone adds vertical space between rows.
 */
class SpacerItem : DisplayableItem
