/*
 * Builds Compilation models from network compilations, requiring id, name, count, views and
 * isPromo through getOrDie, while the cover fields pass through as they are and nested
 * organizations go to ShortPlaceConverter.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.network.compilation.NWCompilation

object CompilationConverter {

    fun fromNetwork(source: NWCompilation): Compilation = Compilation(
        id = getOrDie(source.id, "NWCompilation.id").toLong(),
        name = getOrDie(source.name, "NWCompilation.name"),
        coverUrl = source.coverUrl,
        lowQualityCover = source.lowQualityCover,
        count = getOrDie(source.count, "NWCompilation.count").toInt(),
        views = getOrDie(source.views, "NWCompilation.views").toInt(),
        isPromo = getOrDie(source.isPromo, "NWCompilation.isPromo"),
        organizations = ShortPlaceConverter.fromNetwork(source.organizations)
    )

    /**
     * A null list yields an empty list, but one element that fails conversion fails the whole
     * list, since nothing here catches.
     */
    fun fromNetwork(list: List<NWCompilation>?): List<Compilation> {
        return list?.map { fromNetwork(it) } ?: emptyList()
    }

}
