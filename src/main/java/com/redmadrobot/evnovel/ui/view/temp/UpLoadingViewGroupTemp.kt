/*
 * Switches a content child between loading and idle presentation, reading the child ids and the
 * starting state from XML attributes. Every addView overload retries the lookup of the content,
 * loading and listener children. Once content and loading both exist, the group becomes visible
 * and applies the stored state; otherwise it stays GONE. showLoading and showIdle record the new
 * state, animate the content view and notify the optional LoadingListener.
 */
package com.redmadrobot.evnovel.ui.view.temp

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.redmadrobot.util.ViewVisibility
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.view.loading.LoadingListener

class UpLoadingViewGroupTemp(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  private var contentViewId: Int = 0
  private var loadingViewId: Int = 0
  private var listenerViewId: Int = 0

  private var contentView: View? = null
  private var loadingView: View? = null
  private var loadingListener: LoadingListener? = null
  private var state: LoadingState = LoadingState.LOADING

  init {
    readAttributes(attrs)
  }

  private fun readAttributes(attrs: AttributeSet?) {
    // With no attributes, or in the layout editor, all ids stay 0 and the state stays LOADING.
    if (attrs == null || isInEditMode) {
      return
    }

    var typedArray: TypedArray? = null
    try {
      typedArray = context.obtainStyledAttributes(attrs, ViewIds.StyleableIds.UploadingViewGroup)

      // Each value is read by its position in the UploadingViewGroup styleable: the state is at
      // index 2 and the listener id at index 3.
      loadingViewId = typedArray.getResourceId(0, 0)
      contentViewId = typedArray.getResourceId(1, 0)
      listenerViewId = typedArray.getResourceId(3, 0)

      // An ordinal with no matching entry, such as 5, gives null and keeps the LOADING default.
      state = LoadingState.fromOrdinal(
        typedArray.getInt(2, 0)
      ) ?: state
    } finally {
      typedArray?.recycle()
    }
  }

  override fun addView(child: View?) {
    super.addView(child)
    bindViews()
  }

  override fun addView(child: View?, index: Int) {
    super.addView(child, index)
    bindViews()
  }

  override fun addView(child: View?, width: Int, height: Int) {
    super.addView(child, width, height)
    bindViews()
  }

  override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
    super.addView(child, params)
    bindViews()
  }

  override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
    super.addView(child, index, params)
    bindViews()
  }

  private  fun bindViews() {
    if (isInEditMode) {
      return
    }

    // The lookup stops only when all three views are found, so without a listener child it repeats
    // on every added view.
    if (contentView != null && loadingView != null && loadingListener != null) {
      return
    }

    contentView = findViewById(contentViewId)
    loadingView = findViewById(loadingViewId)

    // A view that does not implement LoadingListener counts as absent.
    loadingListener = findViewById<View>(listenerViewId) as? LoadingListener

    // The listener is optional; visibility depends only on the content and loading views.
    if (contentView != null && loadingView != null) {
      visibility = View.VISIBLE
      applyState()
    } else {
      visibility = View.GONE
    }
  }

  private fun applyState() = when (state) {
    LoadingState.LOADING -> {
      showLoading()
    }
    LoadingState.IDLE -> {
      showIdle()
    }
    else -> {}
  }


  fun updateIndicator() {
    when (state) {
      // Only the content view is animated; the loading view is never touched here.
      LoadingState.LOADING -> ViewVisibility.ViewAnimator.toLoadingState(contentView)
      LoadingState.IDLE -> ViewVisibility.ViewAnimator.toIdleState(contentView)
      else -> {}
    }
  }


  fun showLoading() {
    state = LoadingState.LOADING
    updateIndicator()
    loadingListener?.onLoading()
  }

  fun showIdle() {
    state = LoadingState.IDLE
    updateIndicator()
    loadingListener?.onContent()
  }

  private enum class LoadingState {
    LOADING,
    IDLE;

    companion object {
      fun fromOrdinal(ordinal: Int): LoadingState? = values().find {
        ordinal == it.ordinal
      }
    }

  }
}
