/*
 * A DisplayableItem with no fields, told apart only by its type.
 */
package com.redmadrobot.plazius.ui.placeholder

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class DividerItem : DisplayableItem
