/*
 * Reformats an EditText on each edit. afterTextChanged lays the whole text into the slots that
 * parse built, writes the result back under the formatting guard, puts the caret at the end, and
 * reports completeness and the extracted characters to valueListener. The optional listener gets
 * beforeTextChanged and onTextChanged for the rewrite too, but afterTextChanged only for the edit
 * that caused it.
 */
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Formats the text of an EditText by a mask while it is typed.
 *
 * In the format, text in square brackets is filled by the user: `0` a digit, `9` an optional
 * digit, `A` a letter, `a` an optional letter, `_` a letter or digit, `-` an optional letter or
 * digit. Any other character is fixed and inserted by the mask. For `([000]) [000]` the input
 * "123456" becomes "(123) 456" with the extracted value "123456".
 *
 * With autocomplete on, the fixed characters that follow the typed ones are added at once, and
 * an empty field gets the leading fixed characters when it gains focus.
 */
open class MaskedTextChangedListener(
    format: String,
    private val autocomplete: Boolean,
    field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(complete: Boolean, extractedValue: String)
    }

    /**
     * A non-null literal marks a fixed slot; such a slot accepts nothing and counts as optional,
     * so it never makes a result incomplete.
     */
    private class Slot(val literal: Char?, val accepts: (Char) -> Boolean, val optional: Boolean)

    private val slots: List<Slot> = parse(format)
    private val fieldRef = field
    private var deleting = false
    /**
     * True only around the replace in afterTextChanged, so the nested afterTextChanged that the
     * replace fires returns at once.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Backspace gives count 1 and after 0, which is a deletion; typing over a selection has
        // after above 0 and is not one.
        deleting = count > 0 && after == 0
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        if (formatting || edit == null) return
        // Deletions skip autocomplete. With ([000]) [000], deleting the space from "(123) " leaves
        // "(123", while with autocomplete the ") " would be put straight back.
        val result = apply(edit.toString(), autocomplete && !deleting)
        if (result.formatted != edit.toString()) {
            formatting = true
            edit.replace(0, edit.length, result.formatted)
            formatting = false
            fieldRef.setSelection(fieldRef.text.length)
        }
        listener?.afterTextChanged(edit)
        valueListener?.onTextChanged(result.complete, result.extracted)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // For ([000]) [000], apply("", true) gives "(", which is incomplete and has nothing
        // extracted.
        if (autocomplete && hasFocus && fieldRef.text.isEmpty()) {
            val result = apply("", true)
            // If this object also watches the field, setText runs afterTextChanged, where "("
            // formats to itself and valueListener is told a first time.
            fieldRef.setText(result.formatted)
            fieldRef.setSelection(fieldRef.text.length)
            valueListener?.onTextChanged(result.complete, result.extracted)
        }
    }

    private class Result(val formatted: String, val extracted: String, val complete: Boolean)

    /**
     * Reads the user's characters out of [text] and lays them into the slots again; as in
     * [com.redmadrobot.inputmask.helper.Mask], a character equal to the fixed one it meets is
     * taken as that fixed character, so "79991234567" fills `+7 ([000]) ...` from the 9.
     */
    private fun apply(text: String, complete: Boolean): Result {
        val input = text
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var pos = 0
        var pendingLiterals = StringBuilder()
        var filledAll = true
        for (slot in slots) {
            if (slot.literal != null) {
                // Any other character stays for the next slot, so typed "123" gives "(123" without
                // a typed "(" when autocomplete is off.
                if (pos < input.length && input[pos] == slot.literal) pos++
                pendingLiterals.append(slot.literal)
                continue
            }
            while (pos < input.length && !slot.accepts(input[pos])) pos++
            if (pos < input.length) {
                formatted.append(pendingLiterals)
                pendingLiterals = StringBuilder()
                formatted.append(input[pos])
                extracted.append(input[pos])
                pos++
            } else {
                // The first slot without input ends the walk even if that slot is optional. Only a
                // mandatory one clears filledAll, so [0099] with "12" is complete and [9900] with
                // "12" is not.
                if (!slot.optional) filledAll = false
                break
            }
        }
        /**
         * Input past the last slot is dropped; pending fixed characters are added only when
         * complete is true.
         */
        if (complete && (pos < input.length || pendingLiterals.isNotEmpty())) {
            formatted.append(pendingLiterals)
        }
        return Result(formatted.toString(), extracted.toString(), filledAll)
    }

    /**
     * '[' and ']' only switch modes, never nesting or becoming slots. Inside brackets any unlisted
     * character acts like '-', and outside them even digits are fixed.
     */
    private fun parse(format: String): List<Slot> {
        val result = mutableListOf<Slot>()
        var inBrackets = false
        for (ch in format) {
            when {
                ch == '[' -> inBrackets = true
                ch == ']' -> inBrackets = false
                !inBrackets -> result.add(Slot(ch, { false }, true))
                ch == '0' -> result.add(Slot(null, Char::isDigit, false))
                ch == '9' -> result.add(Slot(null, Char::isDigit, true))
                ch == 'A' -> result.add(Slot(null, Char::isLetter, false))
                ch == 'a' -> result.add(Slot(null, Char::isLetter, true))
                ch == '_' -> result.add(Slot(null, Char::isLetterOrDigit, false))
                else -> result.add(Slot(null, Char::isLetterOrDigit, true))
            }
        }
        return result
    }
}
