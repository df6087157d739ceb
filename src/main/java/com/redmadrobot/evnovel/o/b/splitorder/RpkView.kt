/*
 * RootView contract with content, stub and loading states, the content being given as
 * BarcodeContent.
 */
package com.redmadrobot.evnovel.o.b.splitorder

import com.redmadrobot.evnovel.checkin2.BarcodeContent
import com.redmadrobot.plazius.presentation.views.RootView

interface RpkView : RootView {
    fun showContent(content: BarcodeContent)
    fun showStub()
    fun showLoading()
    fun notifyToRefreshRpk()
}
