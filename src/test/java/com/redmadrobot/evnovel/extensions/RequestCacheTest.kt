/*
 * obtainLoadingParams returns the limit and the requested offset moved forward by the positions
 * recorded for the same condition.
 */
package com.redmadrobot.evnovel.extensions

import com.redmadrobot.evnovel.extensions.RequestCache.LoadingParams
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestCacheTest {
    private val cache = RequestCache<String>()

    @Test
    fun recordedOffsetsShiftLaterPagesUntilTheConditionOrCacheChanges() {
        assertEquals(LoadingParams(20, 0), cache.obtainLoadingParams(0, 20, "a", true))
        listOf(3, 25, 3).forEach { cache.recordOffset(it, "a") }

        // Only the recorded 3 lies below 20, giving 21; at 40 both 3 and 25 do, giving 42, the
        // repeated 3 counted once.
        assertEquals(LoadingParams(20, 21), cache.obtainLoadingParams(20, 20, "a", true))
        assertEquals(LoadingParams(20, 42), cache.obtainLoadingParams(40, 20, "a", true))
        // A false last argument returns the plain offset and drops the records; a new condition
        // "b" drops them too.
        assertEquals(LoadingParams(20, 40), cache.obtainLoadingParams(40, 20, "a", false))
        assertEquals(LoadingParams(20, 40), cache.obtainLoadingParams(40, 20, "a", true))

        cache.recordOffset(3, "a")
        assertEquals(LoadingParams(20, 40), cache.obtainLoadingParams(40, 20, "b", true))
        assertEquals(LoadingParams(20, 40), cache.obtainLoadingParams(40, 20, "b", true))
    }
}
