/*
 * Handles swipe-to-refresh on the feed by asking the fragment's presenter to refresh and then
 * clearing the layout's spinner.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.redmadrobot.plazius.ui.view.SwipeRefreshLayout

internal class RefreshListener(
    private val layout: SwipeRefreshLayout,
    private val fragment: PersonalFeedFragment
) :
    OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.refresh(false)
        // Set right after refresh returns rather than on a later signal, so the spinner hides at
        // once.
        layout.isRefreshing = false
    }
}
