/*
 * Builds a full-screen coach overlay from a layout, shows its geo-enable button and attaches
 * itself to an MVP delegate under its class name. Clicks on the button go to
 * onGeoButtonClickListener, and child views are looked up once and then cached by id.
 */
package com.redmadrobot.plazius.ui.view.coach

import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.R.id.map_enable_geo_button
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.ui.view.mvp.ConstraintCoachBase
import ru.evnovel.meyramgroup.R

class MapAppGeoCoachView(context: Context, mvpDelegate: MvpDelegate<*>) : ConstraintCoachBase(context) {

  private var viewCache: HashMap<Int, View?>? = null

  var onGeoButtonClickListener: ((View) -> Unit)? = null

  /** При создании View */
  init {
    // The layout must be inflated before the delegate is attached, because setupViews looks up the
    // button.
    setupLayout()
    setupViews()
    attachMvpDelegate(mvpDelegate, "MapAppGeoCoachView")
  }

  private fun setupLayout() {
    layoutParams = ConstraintLayout.LayoutParams(FILL_PARENT, FILL_PARENT)
  }

  private fun setupViews() {
    ConstraintLayout.inflate(context, R.layout.view_map_app_geo_coach, this)
    val geoButton = getChildView(map_enable_geo_button) as Button
    // The listener is read at click time, so it can be assigned after construction.
    geoButton.setOnClickListener { onGeoButtonClickListener?.invoke(it) }
    layoutTransition = LayoutTransition()
    // A clickable, focusable overlay consumes touches itself.
    isClickable = true
    isFocusable = true
    background = getDrawableCompat(R.color.black_87pc)
  }


  override fun getChildView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap<Int, View?>()
    }
    // An id that was not found is cached as null and looked up again on the next call.
    var view = viewCache!![id]
    if (view == null) {
      view = findViewById(id)
      viewCache!![id] = view
    }
    return view
  }

  companion object
}
