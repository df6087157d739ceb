/*
 * Switches a FrameLayout among three children, progress, content and stub, which are picked by
 * resource ids read from XML attributes at construction. Each addView override tries to resolve
 * those children, and the group stays GONE until progress and content both exist. The show methods
 * set the shared state, call refresh to toggle visibility, and then notify a child that implements
 * LoadingListener.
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

class LoadingViewGroup(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var progressView: View? = null
    private var contentView: View? = null
    private var stubView: View? = null
    private var loadingListener: LoadingListener? = null
    private var loadingViewId: Int = 0
    private var progressId = 0
    private var contentId = 0
    private var stubId: Int = 0
    /**
     * Starts as LOADING; readAttributes may replace it, and every show method overwrites it before
     * refresh reads it.
     */
    private var state = LoadingState.LOADING

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // In layout preview, or without attributes, nothing is read, so all ids stay 0.
        if (attrs != null && !isInEditMode) {
            var array: TypedArray? = null
            try {
                array = context.obtainStyledAttributes(attrs, R.styleable.LoadingViewGroup)

                contentId = array.getResourceId(R.styleable.LoadingViewGroup_loading_content, 0)
                stubId = array.getResourceId(R.styleable.LoadingViewGroup_loading_stub, 0)
                progressId = array.getResourceId(R.styleable.LoadingViewGroup_loading_progress, 0)
                loadingViewId = array.getResourceId(R.styleable.LoadingViewGroup_loading_view, 0)
                // An ordinal outside 0..2, such as 5, makes fromOrdinal return null, so the elvis
                // keeps the current LOADING.
                state = LoadingState.fromOrdinal(array.getInt(R.styleable.LoadingViewGroup_loading_state, LoadingState.LOADING.ordinal))
                        ?: state

            } finally {
                // Recycled in finally so the array is released even if a read throws.
                array?.recycle()
            }
        }
    }

    override fun addView(child: View?) {
        // super runs first so the new child is already in the hierarchy when updateViews searches
        // for it; inflation adds XML children through these overloads.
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
        // Searching stops once all four references are set. While stub or listener is still
        // missing, each further addView repeats the lookup and applyState.
        if (!isInEditMode && (progressView == null || contentView == null || stubView == null || loadingListener == null)) {
            progressView = findViewById(progressId)
            contentView = findViewById(contentId)
            stubView = findViewById(stubId)
            loadingListener = findViewById<View>(loadingViewId) as? LoadingListener
            // Stub and listener are optional, but without progress or content the whole group is
            // hidden.
            if ((progressView == null || contentView == null)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                applyState()
            }
        }
    }

    private fun applyState() {

        // Hides all three first, so at most one is visible after the when.
        progressView?.visibility = View.GONE
        stubView?.visibility = View.GONE
        contentView?.visibility = View.GONE

        when (state) {
            LoadingState.LOADING -> {
                progressView?.visibility = View.VISIBLE
                // Only LOADING notifies the listener here; CONTENT and STUB stay silent when the
                // children are first resolved.
                loadingListener?.onLoading()
            }
            LoadingState.CONTENT -> contentView?.visibility = View.VISIBLE
            LoadingState.STUB -> stubView?.visibility = View.VISIBLE
        }
    }

    fun refresh() {

        when (state) {
            // showOnlyView shows its first argument and hides the rest. For example, STUB shows
            // stubView and hides content and progress.
            LoadingState.LOADING -> showOnlyView(progressView, stubView, contentView)
            LoadingState.STUB -> showOnlyView(stubView, contentView, progressView)
            LoadingState.CONTENT -> showOnlyView(contentView, progressView, stubView)
        }
    }

    private fun showOnlyView(viewToShow: View?, vararg viewsToHide: View?) {
        ViewVisibility.show(viewToShow)
        viewsToHide.forEach(ViewVisibility::hide)
    }

    fun showLoading() {
        // State is set before refresh, which picks the visible view from it; the listener hears
        // after the views change.
        state = LoadingState.LOADING
        refresh()
        loadingListener?.onLoading()
    }

    fun showContent() {
        state = LoadingState.CONTENT
        refresh()
        loadingListener?.onContent()
    }

    fun showStub() {
        state = LoadingState.STUB
        refresh()
        // LoadingListener has no stub callback, so the stub is reported as onContent.
        loadingListener?.onContent()
    }

    /**
     * The error state is the stub view (callers put their error label and retry button there).
     */
    fun showError() = showStub()

    private enum class LoadingState {
        LOADING,
        CONTENT,
        STUB;

        companion object {
            /**
             * Linear scan over the three values; any other ordinal, including negatives, returns
             * null.
             */
            fun fromOrdinal(ordinal: Int): LoadingState? {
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
