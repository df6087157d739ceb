/*
 * Builds a horizontal toggle from an icon in the inflated layout and a text view added in code
 * that appears only when expanded. Expanding swaps the icon, starts it if it is an
 * AnimationDrawable, and animates the background tint from the folded to the expanded colour over
 * 300 ms; folding does the reverse. Icons, colours and text come from XML attributes in initAttrs.
 * initAttrs must run before initViews, because the text view copies expandedText only once, when
 * it is created. Clicks flip isExpanded and pass the new value to toggleListener; setting
 * isExpanded from code does not call the listener.
 */
package ru.evnovel.guestapp.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import kotlinx.android.synthetic.main.view_service_filter_toggle_button.view.*
import ru.evnovel.meyramgroup.R

class ServiceFilterToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object
    {
        // Used when the folded or expanded colour attribute is missing from the XML.
        private const val DEFAULT_BG_COLOR_FOLDED = Color.WHITE
        private const val DEFAULT_BG_COLOR_EXPANDED = Color.YELLOW

        private const val EXPAND_ANIMATION_DURATION = 300L
    }

    var toggleListener: ((Boolean) -> Unit)? = null

    /**
     * Unchanged values are ignored, and any change at once swaps icon, tint and text visibility.
     * It must therefore not change before initViews creates textView and bgDrawable.
     */
    var isExpanded: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateState()
        }

    var iconDrawableFolded: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            view_service_filter_toggle_icon?.setImageDrawable(iconDrawableFolded)
            view_service_filter_toggle_icon?.setVisible()
        }

    /**
     * Only stored; it takes effect the next time the button expands.
     */
    var iconDrawableExpanded: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
        }

    /**
     * Only stored; updateState reads it on the next state change.
     */
    var backgroundColorFolded: Int = 0
        set(value) {
            if (field == value) return
            field = value
        }

    var backgroundColorExpanded: Int = 0
        set(value) {
            if (field == value) return
            field = value
        }

    /**
     * Only stored; textView copies this text once in initViews, so later assignments do not change
     * the shown text.
     */
    var expandedText: String? = null
        set(value) {
            if (field == value) return
            field = value
        }

    // VIEWS

    private lateinit var textView: TextView

    // DATA

    private lateinit var bgDrawable: Drawable

    // INIT

    init {
        inflate(context, R.layout.view_service_filter_toggle_button, this)

        initAttrs(attrs)
        initViews()
    }

    // FUNCTIONS

    private fun initAttrs(attrs: AttributeSet?)
    {
        if (attrs != null)
        {
            // Attributes are read by index within the styleable: 0 expanded icon, 1 folded icon, 2
            // expanded colour, 3 folded colour, 4 text.
            val arr = context.obtainStyledAttributes(attrs, com.redmadrobot.evnovel.R.styleable.ServiceFilterToggleButton)
            try {
                // A resource id of -1 means the attribute is absent, which leaves the drawable
                // null.
                this.iconDrawableFolded =
                    arr.getResourceId(1, -1)
                        .takeIf { it != -1 }
                        ?.let { AppCompatResources.getDrawable(context, it) }
                this.iconDrawableExpanded =
                    arr.getResourceId(0, -1)
                        .takeIf { it != -1 }
                        ?.let { AppCompatResources.getDrawable(context, it) }
                this.backgroundColorFolded =
                    arr.getColor(
                        3,
                        DEFAULT_BG_COLOR_FOLDED
                    )
                this.backgroundColorExpanded =
                    arr.getColor(
                        2,
                        DEFAULT_BG_COLOR_EXPANDED
                    )
                this.expandedText = arr.getString(4)
            }
            finally {
                // Recycled in finally so the typed array is released even if reading a value
                // throws.
                arr.recycle()
            }
        }
    }

    private fun initViews()
    {
        orientation = HORIZONTAL

        // BACKGROUND

        bgDrawable = DrawableCompat.wrap(
            getDrawableCompat(R.drawable.background_service_filter_toggle)
        ).mutate()
        // The wrapped drawable is mutated so that tinting it does not change other users of the
        // same background resource.
        background = bgDrawable

        // TEXT VIEW

        textView = TextView(context)
        textView.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // No start padding, 12 dp top and bottom, and 16 dp at the end.
            setPadding(0, 12.dpToPx(), 16.dpToPx(), 12.dpToPx())
            gravity = Gravity.CENTER
            setTextAppearance(context, R.style.B14_White)
            text = expandedText
            // Hidden until expanded; updateState toggles it.
            setGone()
        }
        this.addView(textView)

        // CLICKS

        this.setOnClickListener {
            // The setter already runs updateState when the value changes; the listener then
            // receives the new state.
            isExpanded = !isExpanded
            updateState()
            toggleListener?.invoke(isExpanded)
        }
    }

    private fun updateState()
    {
        if (isExpanded)
        {
            // Swaps to the expanded icon; an animated drawable restarts each time it is shown.
            view_service_filter_toggle_icon?.setImageDrawable(iconDrawableExpanded)
            (iconDrawableExpanded as? AnimationDrawable)?.start()

            // ObjectAnimator drives the drawable's tint property, fading from the folded to the
            // expanded colour over 300 ms.
            ObjectAnimator.ofArgb(bgDrawable, "tint", backgroundColorFolded, backgroundColorExpanded)
                .apply { duration = EXPAND_ANIMATION_DURATION }
                .start()
        }
        else
        {
            view_service_filter_toggle_icon?.setImageDrawable(iconDrawableFolded)
            (iconDrawableFolded as? AnimationDrawable)?.start()

            ObjectAnimator.ofArgb(bgDrawable, "tint", backgroundColorExpanded, backgroundColorFolded)
                .apply { duration = EXPAND_ANIMATION_DURATION }
                .start()
        }

        // The text is visible only while expanded.
        textView.toggleGone(isExpanded)
    }

}
