/*
 * An onboarding list item for the recycler that carries only the Int idImage.
 */
package com.redmadrobot.evnovel.model.app.onboarding

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class DishView(
    val idImage: Int
) : DisplayableItem
