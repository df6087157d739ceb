/*
 * Singleton callback for places that require an action but need none.
 */
package com.redmadrobot.plazius.ui.fragment.check

object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
