/*
 * Shows a circular avatar with an optional counter badge and an optional subtitle, inflated from
 * view_short_avatar. The constructor reads styled attributes by index to set the icon size,
 * counter and subtitle visibility, enabled state, background color and a default image. Each
 * setter looks up its child view by id on every call and writes into it directly. The avatar image
 * comes either from a drawable resource or from a URL loaded with Glide, and the fill color is set
 * separately on the circle view.
 */
package com.redmadrobot.evnovel.ui.view.split_order

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.ViewIds.StyleableIds
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.animateScale
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.setAlphaWhere
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.view.circle.CircleImageView

import ru.evnovel.meyramgroup.R

class ShortAvatarView : ConstraintLayout {

    private var avatarRes: Int = 0
    private var avatarUrl: String? = null
    private var avatarBackgroundColorRes : Int = 0
    private var counterAnimator: ValueAnimator? = null
    private val avatarSize: Int = resources.getDimensionPixelSize(R.dimen.dimen_46dp)
    private val avatarMargin: Int = resources.getDimensionPixelSize(R.dimen.dimen_6dp)
    private val defaultAvatarColor = getColorCompat(R.color.gray_zero)
    private var avatarBackgroundColor :Int = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_short_avatar, this, true)
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ShortAvatarView)

            // Index 1 is read as the height and index 3 as the width; each defaults to 46dp.
            setAvatarSize(
                typedArray.getDimensionPixelSize(
                    1,
                    avatarSize
                ),
                typedArray.getDimensionPixelSize(
                    3,
                    avatarSize
                )
            )
            // Assigning through the property setters applies visibility, animation and margin at
            // once.
            showCounter = typedArray.getBoolean(4, false)
            showSubtitle = typedArray.getBoolean(6, false)
            isEnabled = typedArray.getBoolean(5, true)
            // A resource id of 0 means the attribute is absent, which falls back to the default
            // gray fill.
            setAvatarBackgroundColorRes(typedArray.getResourceId(0, 0))
            setAvatarRes(
                typedArray.getResourceId(
                    2,
                    R.drawable.ic_human_figure
                )
            )
        } finally {
            // Recycled in finally so the typed array is released even if a lookup throws.
            typedArray?.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // When disabled, every child except the title is dimmed
        childViews().setAlphaWhere(alpha = 0.3f) {
            !enabled && it.id != findViewById<TextView>(ViewIds.short_avatar_title).id
        }
    }

    var subtitle: String? = null
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.short_avatar_title).text = value ?: ""
        }

    var counter: Int = 0
        set(value) {
            field = value
            // Shown as the plain decimal value, so 12 becomes "12".
            findViewById<TextView>(ViewIds.short_avatar_counter).text = "$value"
        }

    var showCounter : Boolean = false
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.short_avatar_counter).toggleGone(field)
            // Cancels a running scale animation before starting a new one, so a quick toggle does
            // not leave the old animation running beside the new one.
            counterAnimator?.cancel()
            counterAnimator =
                findViewById<TextView>(ViewIds.short_avatar_counter).animateScale(showCounter)
            // The icon gets an end margin only while the counter is shown; reassigning
            // layoutParams applies the change.
            findViewById<CircleImageView>(ViewIds.short_avatar_icon).layoutParams =
                (findViewById<CircleImageView>(ViewIds.short_avatar_icon).layoutParams as LayoutParams).apply {
                    marginEnd = if (value) avatarMargin else 0
                }
        }

    var showSubtitle : Boolean = false
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.short_avatar_title).toggleGone(field)
        }

    fun setAvatar(color: Int?, url: String?) {
        // A URL takes precedence over a color. (red, url) loads the URL on the default gray fill.
        // (red, null) keeps the figure drawable with a red fill. (null, null) restores both
        // defaults.
        when {
            color == null && url == null -> {
                setAvatarBackgroundColorInt(defaultAvatarColor)
                setAvatarRes(R.drawable.ic_human_figure)
            }
            url != null -> {
                setAvatarBackgroundColorInt(defaultAvatarColor)
                setAvatarUrl(url)
            }
            else -> {
                // In this branch url is null and color is not, so the given color is always
                // applied.
                color?.run { setAvatarBackgroundColorInt(color) }
                setAvatarRes(R.drawable.ic_human_figure)
            }
        }
    }

    private fun setAvatarSize(height: Int, width: Int) {
        // Edits the icon's existing layout params in place; if the icon has none, only a layout
        // pass is requested.
        findViewById<CircleImageView>(ViewIds.short_avatar_icon).layoutParams?.apply {
            this.width = width
            this.height = height
        }
        requestLayout()
    }

    private fun setAvatarRes(res: Int) {
        avatarRes = res
        // A zero id is stored but leaves the current image in place.
        if (avatarRes == 0) {
            return
        }
        findViewById<CircleImageView>(ViewIds.short_avatar_icon).setImageResource(avatarRes)
    }

    private fun setAvatarUrl(url: String) {
        avatarUrl = url
        // The figure drawable is shown while the image loads and stays if the load fails.
        Glide.with(context)
            .load(avatarUrl)
            .asBitmap()
            .dontAnimate()
            .placeholder(R.drawable.ic_human_figure)
            .error(R.drawable.ic_human_figure)
            .into(findViewById<CircleImageView>(ViewIds.short_avatar_icon))
    }

    private fun setAvatarBackgroundColorRes(colorRes: Int) {
        avatarBackgroundColorRes = colorRes
        // A resource of 0 selects the default gray instead of resolving a color.
        setAvatarBackgroundColorInt(if (avatarBackgroundColorRes != 0) getColorCompat(avatarBackgroundColorRes) else defaultAvatarColor)
    }

    private fun setAvatarBackgroundColorInt(color: Int) {
        avatarBackgroundColor = color
        findViewById<CircleImageView>(ViewIds.short_avatar_icon).setFillColor(avatarBackgroundColor)
    }

    companion object
}
