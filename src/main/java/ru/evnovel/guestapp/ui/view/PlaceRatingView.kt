/*
 * Shows a place's rating as centred text on a layered background. setRating derives the text, the
 * visibility and a colour set from the rating, then applies that set's text style and tints two
 * background layers that it finds by id.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.redmadrobot.evnovel.extensions.toggleInvisible

import ru.evnovel.guestapp.utils.getRatingColor
import ru.evnovel.guestapp.utils.getRatingString
import ru.evnovel.guestapp.utils.getValidRating
import ru.evnovel.meyramgroup.R

/**
 * Отображает рейтинг заведения
 */
class PlaceRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.shape_place_rating)
        gravity = Gravity.CENTER
    }

    /**
     * @param visible Нужно ли устанавливать видимость, в зависимости от [rating]. Если
     * выставлено в true, то если [rating] == null, то элемент скроется.
     */
    fun setRating(rating: Double?, visible: Boolean = true) {
        if (visible) {
            // With visible true, the view is shown only when getValidRating returns non-null for
            // the rating; with false, the caller keeps control of visibility.
            toggleInvisible(rating.getValidRating() != null)
        }
        // The no-rating string resource goes to getRatingString, which builds the displayed text
        // from the rating.
        text = rating.getRatingString(resources.getString(R.string.large_place_no_rating))

        val ratingColor = getRatingColor(rating)

        // The text appearance comes from the colour set's textStyle. API 23 and later use the
        // one-argument overload, and older versions use the deprecated Context overload. The
        // recolouring below runs only while the background is a LayerDrawable, as set in init. It
        // casts both layer ids to GradientDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(ratingColor.textStyle)
        } else {
            @Suppress("DEPRECATION")
            setTextAppearance(context, ratingColor.textStyle)
        }

        ((background as? LayerDrawable)?.let { drawable ->
            (drawable.findDrawableByLayerId(R.id.place_rating_background) as GradientDrawable
            ).setColor(
                ContextCompat.getColor(context, ratingColor.bgColorRes)
            )
            (drawable.findDrawableByLayerId(R.id.place_rating_border) as GradientDrawable
            ).setColor(
                ContextCompat.getColor(context, ratingColor.borderColorRes)
            )
        })
    }
}
