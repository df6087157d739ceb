/*
 * Three data-free singleton states for a barcode view: visible, active or hidden.
 */
package com.redmadrobot.evnovel.checkin2

sealed class BarcodeState {
  object VisibleState : BarcodeState()
  object ActiveState : BarcodeState()
  object HiddenState : BarcodeState()
}
