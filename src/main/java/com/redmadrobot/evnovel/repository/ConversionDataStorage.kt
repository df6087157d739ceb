/*
 * Keeps one map of conversion data in memory until it is read. The read returns the map and clears
 * it, so a second read gets null.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.repository2.MapStorage

class ConversionDataStorage : MapStorage {
    private var conversionData: Map<String, Any>? = null

    /**
     * Replaces any map that has not been read yet.
     */
    override fun setValues(conversionData: Map<String, Any>) {
        this.conversionData = conversionData
    }

    // Hands out the stored data once and clears it
    override fun getValues(): Map<String, Any>? {
        val returnValue = conversionData
        this.conversionData = null
        return returnValue
    }
}
