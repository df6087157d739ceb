/*
 * Reduced compilation model without lowQualityCover and organizations, built from a Compilation by
 * the companion factory or the toShortCompilation extension.
 */
package ru.evnovel.guestapp.model.compilation

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable

data class ShortCompilation(
    val id: Long,
    val name: String,
    val coverUrl: String?,
    val count: Int,
    val views: Int,
    val isPromo: Boolean
) : DisplayableItem, Serializable {
    companion object {
        /**
         * Copies the same six fields as Compilation.toShortCompilation, so keep both in step when
         * fields change.
         */
        fun from(source: Compilation): ShortCompilation =
            ShortCompilation(
                id = source.id,
                name = source.name,
                coverUrl = source.coverUrl,
                count = source.count,
                views = source.views,
                isPromo = source.isPromo
            )
    }
}
