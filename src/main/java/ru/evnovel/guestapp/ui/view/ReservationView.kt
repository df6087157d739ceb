/*
 * Shows a fixed title TextView, created in init, followed by one equal-width TextView per
 * reservation time. setReservationTime rebuilds the time children on every call and keeps the
 * title at index 0. It gives the row a tinted rounded background once at least one time is shown.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.redmadrobot.evnovel.extensions.getDrawableCompat

import ru.evnovel.meyramgroup.R

/**
 * Отображает заголовок бронирования и доступное время
 */
class ReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    init {
        // The title is always child 0, and setReservationTime depends on that when it removes
        // every child after the first.
        addView(
            TextView(
                context,
                null,
                0,
                R.style.PersonalFeedPlaceService
            ).apply {
                text = context.getText(R.string.view_reservation_title)
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.x_black))
            }
        )
    }

    /**
     * Проставляет время бронирования. Если [times] == null или пустое, то будет показан только
     * заголовок.
     */
    fun setReservationTime(times: List<String>?) {
        // Clears the time views from the previous call so they don't pile up. With only the title
        // present, the count is zero and nothing is removed.
        removeViews(1, childCount - 1)
        times?.forEach { time ->
            addView(
                TextView(
                    context,
                    null,
                    0,
                    R.style.ReservationTime
                ).apply {
                    text = time
                    // Zero width with weight 1 splits the space left after the title equally, so
                    // three times each get a third of it.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f
                    )
                }
            )
        }
        // The background is set only when a time view exists. No branch clears it, so a later null
        // or empty list leaves the earlier background in place.
        if (childCount > 1) {
            background = context.getDrawableCompat(
                R.drawable.shape_round_background
            ).also { it.setTint(ContextCompat.getColor(context, R.color.sberfood_gray)) }
        }
    }
}
