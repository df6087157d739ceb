/*
 * RootView contract that stops or toggles scanning, shows a PosNfcTag or a tag error, and clears
 * the tag.
 */
package com.redmadrobot.evnovel.ui.nfc

import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.plazius.presentation.views.RootView

interface PosNfcView : RootView {

    fun stopScan()

    fun showPosTag(tableTag: PosNfcTag)

    fun showTagError(text: String)

    fun setScanEnabled(enabled: Boolean)

    fun clearTag()

}
