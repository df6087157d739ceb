/*
 * A clickable bubble that inflates layout_bubble into itself and sets its own background, padding
 * and centred horizontal layout. Its three properties pass each new value straight to the view:
 * backgroundColor becomes the background tint, icon becomes the image of bubble_icon and text
 * becomes the text of bubble_text.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.setBottomPadding
import com.redmadrobot.evnovel.extensions.setLeftPadding
import com.redmadrobot.evnovel.extensions.setRightPadding
import com.redmadrobot.evnovel.extensions.setTopPadding
import ru.evnovel.meyramgroup.R

class BubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Tints the whole view's bubble_background drawable rather than a child view.
     */
    var backgroundColor: ColorStateList? = null
        set(value) {
            backgroundTintList = value
            field = value
        }

    /**
     * Default values skip the setters, so the child views keep whatever the layout gives them
     * until each property is first assigned.
     */
    var icon: Int = 0
        set(value) {
            // The child is looked up again on every assignment; this works because init has
            // already inflated the layout into this view.
            findViewById<AppCompatImageView>(ViewIds.id.bubble_icon).setImageResource(value)
            field = value
        }

    var text: String = ""
        set(value) {
            findViewById<TextView>(ViewIds.id.bubble_text).text = value
            field = value
        }

    init {
        // Passing true attaches the inflated children directly to this LinearLayout, which is why
        // the setters can find them with findViewById on this.
        LayoutInflater.from(context).inflate(R.layout.layout_bubble, this, true)
        background = getDrawableCompat(R.drawable.bubble_background)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        setLeftPadding(this, dpToPx(16))
        setTopPadding(this, dpToPx(12))
        setBottomPadding(this, dpToPx(12))
        setRightPadding(this, dpToPx(18))
        // Clickable and focusable, so the ripple foreground set below can react to touches.
        isClickable = true
        isFocusable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only android from 6 version
            foreground = getDrawableCompat(R.drawable.rounded_ripple)
        }
    }
}
