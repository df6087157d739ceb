/*
 * Shows a full-screen error overlay, centered and laid out vertically, whose update button reports
 * clicks through onUpdateButtonClickListener. It inflates its layout into itself, sets its look
 * and behaviour, and attaches to the given MVP delegate under its class name. Child views are
 * fetched through a lazily built cache keyed by id.
 */
package com.redmadrobot.plazius.ui.view.coach

import android.animation.LayoutTransition
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import android.widget.Button
import android.widget.LinearLayout
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.R.id.map_geo_error_button
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.ui.view.mvp.BaseView
import ru.evnovel.meyramgroup.R

class MapErrorCoachView(context: Context, mvpDelegate: MvpDelegate<*>) : BaseView(context) {

  private var viewCache: HashMap<Int, View?>? = null

  var onUpdateButtonClickListener: ((View) -> Unit)? = null

  /** при создании View */
  init {
    // The order matters: the layout is inflated before the button lookup, and both happen before
    // the delegate is attached.
    setupLayout()
    setupViews()
    attachMvpDelegate(mvpDelegate, "MapErrorCoachView")
  }

  private fun setupLayout() {
    layoutParams = LinearLayout.LayoutParams(FILL_PARENT, FILL_PARENT)
    gravity = Gravity.CENTER
  }

  private fun setupViews() {
    LinearLayout.inflate(context, R.layout.view_map_geo_error, this)
    // The cast fails if the layout has no Button with this id.
    val updateButton = getChildView(map_geo_error_button) as Button
    updateButton.setOnClickListener { onUpdateButtonClickListener?.invoke(it) }
    // Orientation and gravity are set after inflation, and the added children are laid out top to
    // bottom and centered.
    orientation = LinearLayout.VERTICAL
    layoutTransition = LayoutTransition()
    isClickable = true
    isFocusable = true
    background = getDrawableCompat(R.color.black_87pc)
  }


  override fun getChildView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap<Int, View?>()
    }
    // Null results are not reused from the cache, so a view that is missing now is searched for
    // again on the next call.
    var view = viewCache!![id]
    if (view == null) {
      view = findViewById<View?>(id)
      viewCache!![id] = view
    }
    return view
  }

  companion object
}
