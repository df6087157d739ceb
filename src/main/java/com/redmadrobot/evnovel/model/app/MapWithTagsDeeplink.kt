/*
 * Deep link to the map that carries integer tags, with duplicate tags collapsed by the Set.
 */
package com.redmadrobot.evnovel.model.app

class MapWithTagsDeeplink(
    val tags: Set<Int>
) : DeepLink()
