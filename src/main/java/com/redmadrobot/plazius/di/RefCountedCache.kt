/*
 * Shares one component per id among its holders by counting them. The provider builds a component
 * only on the first acquire for an id, and later acquires return that same instance.
 */
package com.redmadrobot.plazius.di

class RefCountedCache<Component, ID>(private val provider: (ID) -> Component) {

    private val refCounts = mutableMapOf<ID, Pair<Component, Int>>()

    fun acquire(id: ID): Component {
        val entry = refCounts[id]
        return if (entry == null) {
            val component = provider(id)
            refCounts[id] = Pair(component, 1)
            component
        } else {
            refCounts[id] = Pair(entry.first, entry.second + 1)
            entry.first
        }
    }

    fun release(id: ID) {
        val entry = refCounts[id] ?: return
        // If this is the last holder, the entry is removed. For example, two acquires and then two
        // releases drop the entry, so the next acquire calls the provider again. Releasing an
        // unknown id does nothing, and evict and clear drop entries whatever their count.
        if (entry.second == 1) {
            refCounts.remove(id)
        } else {
            refCounts[id] = Pair(entry.first, entry.second - 1)
        }
    }

    fun evict(id: ID) {
        refCounts.remove(id)
    }

    fun clear() {
        refCounts.clear()
    }
}
