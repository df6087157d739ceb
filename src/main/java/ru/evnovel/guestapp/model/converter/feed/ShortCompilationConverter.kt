/*
 * Converts network short compilations into ShortCompilation models. id, name, count, views and
 * isPromo are required through getOrDie, coverUrl stays optional, and a null list yields an empty
 * list.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.network.compilation.NWShortCompilation

object ShortCompilationConverter {

    fun fromNetwork(list: List<NWShortCompilation>?): List<ShortCompilation> =
            list?.map(::fromNetwork) ?: emptyList()

    fun fromNetwork(source: NWShortCompilation): ShortCompilation =
            ShortCompilation(
                    id = source.id.getOrDie("NWShortCompilation.id").toLong(),
                    name = source.name.getOrDie("NWShortCompilation.name"),
                    coverUrl = source.coverUrl,
                    count = source.count.getOrDie("NWShortCompilation.count").toInt(),
                    views = source.views.getOrDie("NWShortCompilation.views").toInt(),
                    isPromo = source.isPromo.getOrDie("NWShortCompilation.isPromo")
            )

}
