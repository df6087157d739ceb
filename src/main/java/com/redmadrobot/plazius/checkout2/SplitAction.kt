/*
 * Each result carries its own visibility flag, so one poll can emit a button result and a hint
 * result separately.
 */
package com.redmadrobot.plazius.checkout2

/**
 * Split results of one order extra info poll: whether the split button and the split hint show.
 */
sealed class SplitAction {
    data class SplitButton(val isVisible: Boolean) : SplitAction()
    data class SplitHint(val isVisible: Boolean) : SplitAction()
}
