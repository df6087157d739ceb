/*
 * Hosts the check screen. It reads CheckParams from the launch intent, adds the fragment tagged
 * TAG_FRAGMENT_CHECK into main_container once, and then passes activity results, back presses and
 * touch-down events on to that fragment. When the user taps outside a focused EditText, the
 * fragment gets a chance to react and may consume the tap. A review-state visibility change always
 * finishes the activity, and when the new state is visible it opens the main screen first.
 */
package com.redmadrobot.plazius.ui.activity.check

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.extensions.BackPressHandler
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.plazius.extensions.hideOnOutsideClick
import com.redmadrobot.evnovel.extensions.setupStatusBarColor
import com.redmadrobot.plazius.utils.animation.AnimationHelper
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.order.ReviewStateListener
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class CheckActivity : BaseActivity(), ReviewStateListener {
  
  /**
   * Read lazily, on first use in onCreate. Launching without the extra that newIntent sets fails
   * here, through the !! or the cast.
   */
  private val params: CheckParams by lazy {
    intent.extras!![KEY_BUNDLE_PARAMS] as CheckParams
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupStatusBarColor(false) { Color.WHITE }
    setContentView(R.layout.activity_check)
    
    // On recreation the fragment manager restores the fragment itself, so adding it again would
    // stack a second copy under the same tag.
    if (savedInstanceState == null) {
      FragmentUtils.addFragment(this, R.id.main_container, Router.getCheckFragment(params), TAG_FRAGMENT_CHECK, false)
    }
  }
  
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    
    // Forwards every result to the fragment in main_container, so it receives results for
    // activities started from this screen.
    supportFragmentManager.findFragmentById(R.id.main_container)
      ?.onActivityResult(requestCode, resultCode, data)
  }
  
  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      if (!BuildConfig.isDebug) {
        findViewById<ConstraintLayout>(ViewIds.split_hint_container).hideOnOutsideClick(event)
      }
      // Down events return through dispatchEditTextFocusTouch, which falls back to normal dispatch
      // itself. Other actions skip the focus check.
      return dispatchEditTextFocusTouch(event, currentFocus)
    }
    
    return super.dispatchTouchEvent(event)
  }
  
  private fun dispatchEditTextFocusTouch(event: MotionEvent, currentFocused: View?): Boolean {
    if (currentFocused is EditText) {
      val outRect = Rect()
      currentFocused.getGlobalVisibleRect(outRect)
      // A touch whose raw coordinates fall outside the focused field's global visible rect counts
      // as a tap away from the field.
      if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
        val fragment = FragmentUtils.findFragmentByTag(this, TAG_FRAGMENT_CHECK)
        if (fragment is AnimationHelper) {
          if (fragment.onEditTextLoseFocus(event)) {
            // return true to stop feeding event to subviews
            return true
          }
        }
      }
    }
    
    return super.dispatchTouchEvent(event)
  }
  
  override fun onBackPressed() {
    val fragment = FragmentUtils.findFragmentByTag(this, TAG_FRAGMENT_CHECK)
    // When the fragment handles back, the activity does not close on its own; the fragment
    // decides.
    if (fragment is BackPressHandler) {
      (fragment as BackPressHandler).onBackPressed()
    } else {
      super.onBackPressed()
    }
  }
  
  override fun onVisibilityChanged(isVisible: Boolean) {
    if (isVisible) {
      startActivity(Router.getMainScreenIntent(this))
    }
    finish()
  }
  
  companion object {
    
    private const val KEY_BUNDLE_PARAMS = "CheckActivity.key_bundle_params"
    private const val TAG_FRAGMENT_CHECK = "CheckFragment"
    
    /**
     * All three factories build the same intent, and KEY_BUNDLE_PARAMS must match the key read by
     * params.
     */
    fun createIntent(context: Context, params: CheckParams): Intent = newIntent(context = context, params = params)

    fun getIntent(context: Context, params: CheckParams): Intent = newIntent(context = context, params = params)

    fun newIntent(context: Context, params: CheckParams): Intent {
      return Intent(context, CheckActivity::class.java)
        .putExtra(KEY_BUNDLE_PARAMS, params)
    }
  }
}
