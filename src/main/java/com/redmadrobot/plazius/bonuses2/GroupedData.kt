/*
 * Holds a fixed list of named item sections that Builder appends in call order and copies on
 * build. select reads sections by a sequence of keys and uses each matched section only once,
 * while withSectionIds filters by a set and keeps the order the sections were added in.
 */
package com.redmadrobot.plazius.bonuses2

/**
 * Items grouped into named sections, kept in the order they were added. A name may be added more
 * than once; every addition stays a section of its own.
 */
class GroupedData<T> private constructor(private val sections: List<Pair<String, List<T>>>) {

    /**
     * The items of the named sections in the order of [keys]. A name listed twice takes the next
     * section added under that name, so ["A", "A"] gives both sections added as "A".
     */
    fun select(keys: List<String>): List<T> {
        // Each section has one flag, and a set flag stops a repeated key from matching that
        // section again. Example: sections A=[1], B=[2], A=[3] with keys [A, A, C] give [1, 3],
        // since C matches nothing.
        val taken = BooleanArray(sections.size)
        return keys.flatMap { key ->
            val index = sections.indices.firstOrNull { !taken[it] && sections[it].first == key }
                ?: return@flatMap emptyList<T>()
            taken[index] = true
            sections[index].second
        }
    }

    /**
     * The items of every section whose name is in [ids], in the order the sections were added.
     */
    fun withSectionIds(ids: Set<String>): List<T> =
        sections.filter { it.first in ids }.flatMap { it.second }

    class Builder<T> {
        private val sections = mutableListOf<Pair<String, List<T>>>()

        fun add(key: String, items: List<T>): Builder<T> {
            sections.add(key to items)
            return this
        }

        /**
         * toList makes a copy, so adding to the builder later leaves instances already built
         * unchanged.
         */
        fun build(): GroupedData<T> = GroupedData(sections.toList())
    }
}
