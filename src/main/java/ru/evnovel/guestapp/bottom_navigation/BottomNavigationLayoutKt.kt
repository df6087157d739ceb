/*
 * Names the tab-selection callback signature and a triple of tab id, extras and force flag.
 */
package ru.evnovel.guestapp.bottom_navigation

import android.os.Bundle

typealias BottomCallback = (oldTabId: Int, newTabId: Int, direction: BottomNavigationLayout.Direction, data: Bundle?, isForce: Boolean) -> Unit
typealias TabDataForceExtras = Triple<Int, Bundle?, Boolean>
