/*
 * Callback pair a view can implement to hear about loading and content switches.
 */
package com.redmadrobot.view.loading

interface LoadingListener {
    fun onLoading()
    fun onContent()
}
