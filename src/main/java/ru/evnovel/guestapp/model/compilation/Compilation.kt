/*
 * Full compilation data with both covers and a ShortPlace list; toShortCompilation and
 * ShortCompilation.from copy it without lowQualityCover or organizations.
 */
package ru.evnovel.guestapp.model.compilation

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.model.place.ShortPlace

data class Compilation(
    val id: Long,
    val name: String,
    val coverUrl: String?,
    val lowQualityCover: String?,
    val count: Int,
    val views: Int,
    val isPromo: Boolean,
    val organizations: List<ShortPlace>
) : DisplayableItem, Serializable
