/*
 * Gives a mask value listener that does nothing, so subclasses override only the callback they
 * need.
 */
package com.redmadrobot.plazius.ui.view

import com.redmadrobot.inputmask.MaskedTextChangedListener

open class EmptyMaskListener : MaskedTextChangedListener.ValueListener {

    override fun onTextChanged(complete: Boolean, extractedValue: String) {
    }
}
