/*
 * Stores a string-keyed value map, and getValues may return null.
 */
package com.redmadrobot.evnovel.repository2

interface MapStorage {

    fun setValues(values: Map<String, Any>)

    fun getValues(): Map<String, Any>?

}
