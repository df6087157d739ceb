/*
 * Wraps one feed section's data with a success flag; of marks loaded data, empty marks a failed
 * load with no data.
 */
package com.redmadrobot.evnovel.usecase.feed

data class FeedItem<out T>(
    val data: T?,
    val success: Boolean
) {
    
    /**
     * fail runs unless both conditions hold, so of(null) still reaches fail because its data is
     * null.
     */
    inline fun handle(success: (T) -> Unit, fail: () -> Unit) {
        when {
            data != null && this.success -> success(data)
            else -> fail()
        }
    }
    
    companion object {
        
        fun <T> of(data: T): FeedItem<T> = FeedItem(data, true)
        
        fun <T> empty(): FeedItem<T> = FeedItem(null, false)
    }
}
