/*
 * Parses a format into slots once and lays input text into them. apply walks the slots in order,
 * consumes input characters equal to fixed ones, skips characters a slot rejects, and stops at the
 * first slot that gets no input. The Factory companion hands out one shared Mask per format under
 * a lock.
 */
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString

/**
 * A text mask such as `+7 ([000]) [000]-[00]-[00]`.
 *
 * Text in square brackets is filled from the input: `0` a digit, `9` an optional digit, `A` a
 * letter, `a` an optional letter, `_` a letter or digit, `-` an optional letter or digit. Any
 * other character is fixed: it is put into the result, and an input character equal to it is
 * taken as that fixed character. With this mask "79991234567" gives "+7 (999) 123-45-67" and the
 * extracted value "9991234567".
 */
class Mask(format: String) {

    /**
     * @param formattedText the text laid into the mask, with the caret after the last character
     * @param extractedValue the characters that went into the bracketed slots
     * @param complete whether every mandatory slot got a character
     */
    data class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val complete: Boolean
    )

    private class Slot(val fixed: Char?, val accepts: (Char) -> Boolean, val optional: Boolean)

    /**
     * No code changes the list after construction, and apply keeps its state in locals, so one
     * cached Mask can serve several threads.
     */
    private val slots: List<Slot> = parse(format)

    /**
     * Lays [text] into the mask. With [autocomplete] the fixed characters that follow the last
     * input character are appended too.
     */
    fun apply(text: CaretString, autocomplete: Boolean): Result {
        val input = text.string
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        val pendingFixed = StringBuilder()
        var pos = 0
        var complete = true
        for (slot in slots) {
            if (slot.fixed != null) {
                // A typed leading "+7" is absorbed by the fixed "+" and "7", so "+79991234567" and
                // "79991234567" format alike.
                if (pos < input.length && input[pos] == slot.fixed) pos++
                pendingFixed.append(slot.fixed)
                continue
            }
            // Rejected characters are lost: "999abc1234567" still gives "+7 (999) 123-45-67".
            while (pos < input.length && !slot.accepts(input[pos])) pos++
            if (pos >= input.length) {
                // Even an empty optional slot ends the walk, so the slots after it stay empty;
                // complete is cleared only when the empty slot is mandatory.
                if (!slot.optional) complete = false
                break
            }
            formatted.append(pendingFixed)
            pendingFixed.setLength(0)
            formatted.append(input[pos])
            extracted.append(input[pos])
            pos++
        }
        if (autocomplete) {
            // "999" gives "+7 (999" without autocomplete and "+7 (999) " with it; once every slot
            // is filled, nothing is pending.
            formatted.append(pendingFixed)
        }
        val result = formatted.toString()
        /**
         * The caret always goes to the end; the caret position of text is never read.
         */
        return Result(CaretString(result, result.length), extracted.toString(), complete)
    }

    companion object Factory {

        private val cache = mutableMapOf<String, Mask>()

        /**
         * The mask of [format], parsed once and kept for later calls.
         */
        @Synchronized
        fun getOrCreate(format: String): Mask = cache.getOrPut(format) { Mask(format) }

        private fun parse(format: String): List<Slot> {
            val result = mutableListOf<Slot>()
            var inBrackets = false
            for (ch in format) {
                when {
                    ch == '[' -> inBrackets = true
                    ch == ']' -> inBrackets = false
                    // Brackets never become slots, so a format has no way to show a literal "[" or
                    // "]".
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
}
