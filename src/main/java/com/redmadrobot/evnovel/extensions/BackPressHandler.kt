/*
 * A single-method contract; implementers put their own back-press handling in onBackPressed.
 */
package com.redmadrobot.evnovel.extensions

interface BackPressHandler {
    fun onBackPressed()
}
