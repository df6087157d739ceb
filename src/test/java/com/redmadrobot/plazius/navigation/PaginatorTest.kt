/*
 * Drives a Paginator whose fetcher returns the offsets themselves as items, which makes each
 * state's dataList show exactly which window is held. The fetcher logs each call as
 * condition:offset+size. The condition "down" makes it fail, and "short" ends the data at 25
 * items. Tests move the paginator through reload, requestNext and requestPrevious and then check
 * the emitted states together with the call log.
 */
package com.redmadrobot.plazius.navigation

import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PaginatorTest {
    private val calls = CopyOnWriteArrayList<String>()
    private val paginator = Paginator.create<Int, String> {
        setApiFetcher { condition, offset, size, _ ->
            calls += "$condition:$offset+$size"
            if (condition == "down") Single.error(IllegalStateException("down"))
            else Single.just((offset until minOf(offset + size, if (condition == "short") 25 else 1000)).toList())
        }
        // A reload fetches only when the condition differs from the current one.
        setReloadCondition { old, new -> old != new }
    }
    /**
     * The subscription starts at construction, so no state is missed.
     */
    private val states = paginator.getStates().test()

    @After
    fun stop() = paginator.dispose()

    /**
     * Waits for exactly one new state after the action and returns it; if an action emits nothing,
     * the call blocks until awaitCount times out.
     */
    private fun step(action: () -> Unit): PaginationState<Int, String> {
        val count = states.valueCount()
        action()
        states.awaitCount(count + 1)
        return states.values().last()
    }

    @Test
    fun windowSlidesForwardAndBackWithinMaxSize() {
        step { paginator.reload("a") }
        repeat(4) { step { paginator.requestNext() } }
        // The sixth page, at offset 100, would make 120 items. The first 20 are dropped, so 100
        // items are held starting at offset 20.
        val full = step { paginator.requestNext() }
        assertEquals((20 until 120).toList(), full.dataList)
        assertEquals(20, full.offset)
        assertFalse(full.allLoadedStart)

        val back = step { paginator.requestPrevious() }
        // Going back refetches offset 0 and drops the last page.
        assertEquals((0 until 100).toList(), back.dataList)
        assertEquals(0, back.offset)
        assertTrue(back.allLoadedStart)
        assertEquals(listOf(0, 20, 40, 60, 80, 100, 0).map { "a:$it+20" }, calls)
    }

    @Test
    fun shortPageEndsTheListAndOnlyANewConditionReloads() {
        step { paginator.reload("short") }
        // The fetch at offset 20 yields only 20..24, fewer than the 20 asked for, so the list is
        // marked as loaded to the end.
        val end = step { paginator.requestNext() }
        assertEquals((0 until 25).toList(), end.dataList)
        assertTrue(end.allLoadedEnd)

        // These two calls are not stepped because neither makes a fetch or emits a state: the end
        // has been reached, and the condition is unchanged.
        paginator.requestNext()
        paginator.reload("short")
        val other = step { paginator.reload("a") }
        assertTrue(other.reloaded)
        assertEquals("a", other.reloadData)
        assertEquals(listOf("short:0+20", "short:20+20", "a:0+20"), calls)
        // A bare reload still emits a state, and the last fetch logged still has condition a.
        step { paginator.reload() }
        assertEquals("a:0+20", calls.last())
    }

    @Test
    fun failedFirstPageIsAnEmptyError() {
        val state = step { paginator.reload("down") }

        assertTrue(state.isEmptyWithError())
        assertEquals("down", state.error)
    }

    @Test
    fun withoutAConditionANewValueReloads() {
        // Without setReloadCondition, each new value reloads; the item is the length of the
        // condition.
        val plain = Paginator.create<Int, String> { setApiFetcher { condition, _, _, _ -> Single.just(listOf(condition!!.length)) } }
        val seen = plain.getStates().test()
        try {
            plain.reload("a")
            seen.awaitCount(1)
            plain.reload("bb")
            seen.awaitCount(2)
        } finally {
            plain.dispose()
        }
        assertEquals(listOf(listOf(1), listOf(2)), seen.values().map { it.dataList })
    }
}
