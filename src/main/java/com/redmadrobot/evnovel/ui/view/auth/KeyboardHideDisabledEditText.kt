/*
 * EditText that passes the back key to its activity before the keyboard handles it. It can be set
 * to swallow editor actions, and it records watchers added through it so they can all be removed
 * at once.
 */
package com.redmadrobot.evnovel.ui.view.auth

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

import com.redmadrobot.evnovel.extensions.asActivity

class KeyboardHideDisabledEditText  constructor (context:Context, attributeSet: AttributeSet?) :
        EditText(context, attributeSet) {

    private val textWatchers = mutableListOf<TextWatcher>()

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // This runs on key down only and does nothing when the context is not an activity;
            // super still runs afterward.
            context.asActivity()?.onBackPressed()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun addTextChangedListener(watcher: TextWatcher) {
        textWatchers.add(watcher)
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        textWatchers.remove(watcher)
        super.removeTextChangedListener(watcher)
    }

    /**
     * Keeps the keyboard open when the keyboard's action key is pressed: the action is consumed
     * here instead of closing the keyboard.
     */
    fun disableKeyboardHide() {
        setOnEditorActionListener { _, _, _ -> true }
    }

    fun clearTextWatchers() {
        for (i in textWatchers) {
            // super is called directly so that the list is not modified while it is being
            // iterated.
            super.removeTextChangedListener(i)
        }
        textWatchers.clear()
    }
}
