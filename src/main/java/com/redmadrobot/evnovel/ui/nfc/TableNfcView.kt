/*
 * RootView contract that starts a scan and shows a TableNfcTag.
 */
package com.redmadrobot.evnovel.ui.nfc

import com.redmadrobot.evnovel.model.app.TableNfcTag
import com.redmadrobot.plazius.presentation.views.RootView

interface TableNfcView : RootView {

    fun startScan()

    fun showTableTag(tableTag: TableNfcTag)

}
