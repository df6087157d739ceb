/*
 * Builds a full-screen coach overlay for enabling device geolocation, with the same button wiring,
 * appearance and child-view caching as the app-level geo coach. Its layout parameters are
 * LinearLayout ones, even though the view is a ConstraintCoachBase. The view then attaches to the
 * given MVP delegate under its class name.
 */
package com.redmadrobot.plazius.ui.view.coach

import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.R.id.map_enable_geo_button
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.ui.view.mvp.ConstraintCoachBase
import ru.evnovel.meyramgroup.R

class MapDeviceGeoCoachView(context: Context, mvpDelegate: MvpDelegate<*>) : ConstraintCoachBase(context) {

  private var viewCache: HashMap<Int, View?>? = null

  var onGeoButtonClickListener: ((View) -> Unit)? = null

  /** при создании View */
  init {
    // setupViews needs the inflated layout to find the button, so it runs before
    // attachMvpDelegate.
    setupLayout()
    setupViews()
    attachMvpDelegate(mvpDelegate, "MapDeviceGeoCoachView")
  }

  private fun setupLayout() {
    layoutParams = LinearLayout.LayoutParams(FILL_PARENT, FILL_PARENT)
  }

  private fun setupViews() {
    ConstraintLayout.inflate(context, R.layout.view_map_device_geo_coach, this)
    val geoButton = getChildView(map_enable_geo_button) as Button
    // A click does nothing when no listener has been assigned.
    geoButton.setOnClickListener { onGeoButtonClickListener?.invoke(it) }
    layoutTransition = LayoutTransition()
    isClickable = true
    isFocusable = true
    // This background fills the whole screen because both layout dimensions are FILL_PARENT.
    background = getDrawableCompat(R.color.black_87pc)
  }


  override fun getChildView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap<Int, View?>()
    }
    // A missing entry or a cached null both trigger a fresh findViewById, so only views that were
    // found stay cached.
    var view = viewCache!![id]
    if (view == null) {
      view = findViewById<View?>(id)
      viewCache!![id] = view
    }
    return view
  }

  companion object
}
