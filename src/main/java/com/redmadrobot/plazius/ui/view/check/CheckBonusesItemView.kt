/*
 * Builds one horizontal row in code: logo, amount, bonus icon and save text from the start, then a
 * weighted spacer, then the check mark at the end. The public views are left for the adapters to
 * fill and to show or hide; the row itself only drives the check mark and its selected state
 * through Checkable.
 */
package com.redmadrobot.plazius.ui.view.check

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.evnovel.meyramgroup.R

/**
 * One row of the bonus picker: the bonus logo, the amount with the bonus icon, or the save-bonuses
 * text for the row that pays no bonuses, and a check mark while the row is chosen. The adapters
 * fill the views; the row only keeps its checked state.
 */
class CheckBonusesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    val checkBonusesLogo = ImageView(context)

    val checkBonusesCount = TextView(context)

    val checkBonusesIcon = ImageView(context).apply { setImageResource(R.drawable.ic_bonus) }

    val saveBonusesText = TextView(context).apply {
        setText(R.string.check_save_bonuses_text)
        visibility = View.GONE
    }

    /**
     * INVISIBLE rather than GONE, so the mark keeps its room and the row does not shift when it is
     * checked.
     */
    private val checkMark = ImageView(context).apply {
        setImageResource(R.drawable.ic_checkmark_rounded)
        visibility = View.INVISIBLE
    }

    private var checked = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // dp converts density-independent pixels and truncates, e.g. 12 dp at density 2.625 is
        // 31.5 px, giving 31.
        val padding = dp(12)
        setPadding(padding, padding, padding, padding)
        addView(checkBonusesLogo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(checkBonusesCount, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dp(8)
        })
        addView(checkBonusesIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dp(4)
        })
        addView(saveBonusesText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The empty weighted view takes all spare width, pushing the check mark to the row's end.
        addView(View(context), LayoutParams(0, 0, 1f))
        addView(checkMark, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // Mirrors the checked state into selected, so state-based backgrounds or colours of the
        // row follow the check.
        isSelected = checked
        checkMark.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
