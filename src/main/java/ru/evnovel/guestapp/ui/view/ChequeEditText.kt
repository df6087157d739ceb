/*
 * Text field for a cheque code that formats input through a mask listener, turns a complete
 * eight-character value into a code with a hash in the middle, and reports it to callbacks. Two
 * separate error flags exist. The erroneous flag adds a custom drawable state for the background.
 * The isErrorState flag switches the text colour and the colour of the span kept on the hash
 * character. Each edit clears the text-colour error and the erroneous flag, so error display lasts
 * only until the next change. An XML flag can make the field swallow the Done action and forward
 * Back to the hosting activity.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.asActivity
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.plazius.ui.view.EmptyMaskListener
import ru.evnovel.meyramgroup.R

class ChequeEditText : EditText {

    companion object {
        /**
         * Extra drawable state, merged in only while erroneous is true.
         */
        private val STATE_ERROR = intArrayOf(R.attr.cet_erroneous)
    }

    var erroneous: Boolean = false
        /**
         * Sets error state.
         */
        set(value) {
            // The guard skips redundant refreshes; refreshDrawableState leads to
            // onCreateDrawableState, which adds STATE_ERROR.
            if (value != field) {
                field = value
                refreshDrawableState()
            }
        }

    private var isErrorState = false
    private var lastValidText: String? = null

    var onInputCodeListener: ((mask: String) -> Unit)? = null

    var onTextChangedListener: (() -> Unit)? = null

    var onFocusChangeListener: ((hasFocus: Boolean) -> Unit)? = null

    private var shouldInterceptBack: Boolean = false

    private val mask by lazy { getContext().getString(R.string.cheque_mask_x ) }

    /**
     * Read after the superclass constructor has applied XML attributes, so it holds the colour the
     * layout set; restoring this value is how the error colouring is undone.
     */
    private val defaultTextColor = currentTextColor

    private val errorTextColor by lazy { getColorCompat(R.color.x_red) }

    /**
     * Builds a new span on each call, coloured by the current value of isErrorState.
     */
    private fun getHashColorSpan() = ForegroundColorSpan(if (isErrorState) errorTextColor else defaultTextColor)

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {

        addTextChangedListener(object : MaskedTextChangedListener(
                mask,
                true,
                this,
                null,
                object : EmptyMaskListener() {
                    var previousExtractedValue: String = ""
                    override fun onTextChanged(complete: Boolean, extractedValue: String) {
                        erroneous = false
                        // Only a full value of eight extracted characters counts; for example,
                        // 12345678 becomes 1234#5678.
                        if (extractedValue.length == 8) {
                            val formattedValue = extractedValue.slice(IntRange(0, 3)) + "#" + extractedValue.slice(IntRange(4, 7))
                            // The callback fires once per distinct complete value, not again when
                            // the text changes without altering the extracted value.
                            if (previousExtractedValue != extractedValue) {
                                onInputCodeListener?.invoke(formattedValue)
                            }
                            lastValidText = formattedValue
                        }
                        previousExtractedValue = extractedValue
                        onTextChangedListener?.invoke()
                    }
                }
        ) {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // Any edit resets the text colour to the non-error colour and reapplies the hash
                // span to the new text.
                toggleErrorState(false)
                addSpanToHash(editable as Spannable?)
            }

            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                super.onFocusChange(view, hasFocus)
                this@ChequeEditText.onFocusChangeListener?.invoke(hasFocus)
            }
        })
        
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        if (null != attrs) {
            var a: TypedArray? = null
            try {
                // Index 1 of the styleable holds the back-interception flag; the array is recycled
                // even if reading throws.
                a = context.obtainStyledAttributes(attrs, ViewIds.StyleableIds.ChequeEditText)
                shouldInterceptBack = a.getBoolean(1, false)
            } finally {
                a?.recycle()
            }
        }
    }

    fun toggleErrorState(isError: Boolean) {
        isErrorState = isError
        setTextColor(if (isErrorState) errorTextColor else defaultTextColor)
        addSpanToHash(text as Spannable)
    }

    override fun onEditorAction(actionCode: Int) {
        // With interception on, Done is swallowed so the default editor action does not run.
        if (shouldInterceptBack && EditorInfo.IME_ACTION_DONE == actionCode) {
            return
        }
        super.onEditorAction(actionCode)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // A released Back key is forwarded to the activity, and the event is still passed on to
        // the superclass.
        if (shouldInterceptBack && keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            context.asActivity()?.onBackPressed()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    private fun addSpanToHash(spannable: Spannable?): Spannable? {
        spannable?.let {
            // Only the first hash is coloured, and the span covers that single character.
            val hashIndex = spannable.indexOf('#')
            if (hashIndex == -1) {
                spannable.removeSpan(getHashColorSpan())
            } else {
                spannable.removeSpan(getHashColorSpan())
                spannable.setSpan(getHashColorSpan(), hashIndex, hashIndex + 1, 0)
            }
        }
        return spannable
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = if (erroneous) {
            // One extra slot is reserved so the merged error state fits in the array.
            TextView.mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), STATE_ERROR)
        } else {
            super.onCreateDrawableState(extraSpace)
        }

        return drawableState
    }

    /**
     * Call forms the screens use for [onInputCodeListener] and [clear].
     */
    @JvmName("setInputCodeListener")
    fun setOnInputCodeListener(listener: (String) -> Unit) {
        onInputCodeListener = listener
    }

    fun clearText() = clear()

    fun clear() {
        setText("")
    }
}
