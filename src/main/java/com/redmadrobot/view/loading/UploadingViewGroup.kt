/*
 * Shows or hides a progress child alongside a content child in a FrameLayout, using two states,
 * LOADING and IDLE. Child ids and the initial state come from XML attributes read once at
 * construction. Each addView override then resolves the children, keeping the group GONE until
 * both exist. The show methods set the state, refresh visibility and focus, then notify an
 * optional LoadingListener child; several aliases map onto showLoading and showIdle.
 */
package com.redmadrobot.view.loading

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.redmadrobot.util.ViewVisibility
import com.redmadrobot.view.R

class UploadingViewGroup(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var progressView: View? = null
    private var contentView: View? = null
    private var loadingListener: LoadingListener? = null
    private var loadingViewId: Int = 0
    private var progressId = 0
    private var contentId = 0
    private var state = UploadingState.LOADING

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null && !isInEditMode) {
            var array: TypedArray? = null
            try {
                array = context.obtainStyledAttributes(attrs, R.styleable.UploadingViewGroup)
                contentId = array.getResourceId(R.styleable.UploadingViewGroup_uvg_loading_content, 0)
                progressId = array.getResourceId(R.styleable.UploadingViewGroup_uvg_loading_progress, 0)
                loadingViewId = array.getResourceId(R.styleable.UploadingViewGroup_uvg_loading_view, 0)

                // Ordinals other than 0 or 1 give null, so the state stays LOADING.
                state = UploadingState.fromOrdinal(array.getInt(R.styleable.UploadingViewGroup_uvg_loading_state, UploadingState.LOADING.ordinal))
                        ?: state

            } finally {
                array?.recycle()
            }
        }
    }

    override fun addView(child: View?) {
        // super runs first so updateViews can find the newly added child.
        super.addView(child)
        updateViews()
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        updateViews()
    }

    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
        updateViews()
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        updateViews()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        updateViews()
    }

    // Looks up the configured child views until all of them have been added
    private fun updateViews() {
        // Lookup repeats on every addView until progress, content and listener are all set, and
        // applyState runs each time progress and content are found.
        if (!isInEditMode && (progressView == null || contentView == null || loadingListener == null)) {
            progressView = findViewById(progressId)
            contentView = findViewById(contentId)
            loadingListener = findViewById<View>(loadingViewId) as? LoadingListener
            if ((progressView == null || contentView == null)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                applyState()
            }
        }
    }

    private fun applyState() {
        when (state) {
            // Unlike LoadingViewGroup.applyState, this goes through the public show methods, so
            // the listener is notified in both states.
            UploadingState.LOADING -> showLoading()
            UploadingState.IDLE -> showIdle()
        }
    }

    fun refresh() {

        // contentView's visibility is never changed; only the progress view is shown or hidden.
        when (state) {
            UploadingState.LOADING -> {
                ViewVisibility.show(progressView)
                // Focus moves to the progress view while loading and back to the content view when
                // idle.
                progressView?.requestFocus()
            }
            UploadingState.IDLE -> {
                ViewVisibility.hide(progressView)
                contentView?.requestFocus()
            }
        }
    }

    fun showLoading() {
        // State must be set before refresh, which branches on it.
        state = UploadingState.LOADING
        refresh()
        loadingListener?.onLoading()
    }

    fun showIdle() {
        state = UploadingState.IDLE
        refresh()
        loadingListener?.onContent()
    }

    /**
     * The following aliases each resolve to one of the two show methods.
     */
    fun hideLoading() = showIdle()

    fun showProgress() = showLoading()

    fun hideProgress() = showIdle()

    fun showUploading() = showLoading()

    fun hideUploading() = showIdle()

    fun showContent() = showIdle()

    private enum class UploadingState {
        LOADING,
        IDLE;

        companion object {
            /**
             * Linear scan; returns null for any ordinal other than 0 or 1.
             */
            fun fromOrdinal(ordinal: Int): UploadingState? {
                for (state in values()) {
                    if (state.ordinal == ordinal) {
                        return state
                    }
                }
                return null
            }
        }
    }
}
