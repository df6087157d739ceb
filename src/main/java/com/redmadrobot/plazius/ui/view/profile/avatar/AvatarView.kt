/*
 * Builds the profile header: an inflated layout with a circular avatar image, a name block and a
 * camera button. init reads the AvatarView style attributes to size the avatar and to show or hide
 * the name block. Afterwards, callers fill it through setAvatarUrl or setAvatarBitmap, setNames
 * and the camera methods, each of which looks up its child by id in the inflated layout.
 */
package com.redmadrobot.plazius.ui.view.profile.avatar

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.view.circle.CircleImageView
import ru.evnovel.meyramgroup.R

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init so it is already set when init uses it as the default size.
     */
    private val avatarSize = resources.getDimensionPixelSize(R.dimen.dimen_80dp)

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_avatar_view_layout, this, true)

        // Attributes are read by index: 0 is height, 1 is width and 2 is name visibility; missing
        // ones fall back to avatarSize and true. recycle sits in finally so the TypedArray is
        // released even if a read throws.
        context.obtainStyledAttributes(attrs, ViewIds.StyleableIds.AvatarView).apply {
            try {
                setAvatarSize(
                    height = getDimensionPixelSize(0, avatarSize),
                    width = getDimensionPixelSize(1, avatarSize)
                )
                setNameIsVisible(getBoolean(2, true))
            } finally {
                recycle()
            }
        }

    }

    fun setAvatarUrl(url: String) {
        // Glide loads the URL as a bitmap into the avatar view; the same drawable shows while
        // loading and on failure.
        Glide.with(context)
            .load(url)
            .asBitmap()
            .dontAnimate()
            .placeholder(R.drawable.ic_user_avatar)
            .error(R.drawable.ic_user_avatar)
            .into(findViewById<CircleImageView>(ViewIds.Ids.profile_avatar_view_avatar))
    }

    fun setAvatarBitmap(bitmap: Bitmap) {
        findViewById<CircleImageView>(ViewIds.Ids.profile_avatar_view_avatar).setImageBitmap(bitmap)
    }

    fun setNames(firstName: String?, lastName: String?) {
        when {
            // The placeholder name and subtitle appear only when both parts are null; if just one
            // is null it becomes empty, so ("Ann", null) shows only the first name and clears the
            // subtitle.
            firstName == null && lastName == null -> {
                setName(context.getString(R.string.profile_placeholder_name))
                setLastName("")
                setSubtitle(context.getString(R.string.profile_placeholder_name_subtitle))
            }

            else -> {
                setName(firstName.orEmpty())
                setLastName(lastName.orEmpty())
                setSubtitle("")
            }
        }
    }

    fun setOnCameraClickListener(listener: () -> Unit) {
        findViewById<ImageView>(ViewIds.Ids.profile_avatar_view_camera)
            .setOnClickListener { debounceClick { listener() } }
    }

    fun showCameraButton() {
        findViewById<ImageView>(ViewIds.Ids.profile_avatar_view_camera).setVisible()
    }

    private fun setAvatarSize(height: Int, width: Int) {
        // If the avatar has no layout params yet, the size is skipped; requestLayout makes a new
        // size take effect.
        findViewById<CircleImageView>(ViewIds.Ids.profile_avatar_view_avatar).layoutParams?.apply {
            this.width = width
            this.height = height
        }
        requestLayout()
    }

    private fun setNameIsVisible(isVisible: Boolean) {
        findViewById<LinearLayout>(ViewIds.Ids.profile_avatar_name_container)
            .apply { if (isVisible) setVisible() else setGone() }
    }

    private fun setName(text: String) {
        findViewById<TextView>(ViewIds.Ids.profile_avatar_firstname).also {
            it.toggleGone(text.isNotBlank())
            it.text = text
        }
    }

    private fun setLastName(text: String) {
        findViewById<TextView>(ViewIds.Ids.profile_avatar_user_lastname).also {
            it.toggleGone(text.isNotBlank())
            it.text = text
        }
    }

    private fun setSubtitle(text: String) {
        findViewById<TextView>(ViewIds.Ids.profile_avatar_user_subtitle).also {
            if (text.isNotBlank()) it.setVisible() else it.setGone()
            it.text = text
        }
    }
}
