/*
 * Wraps a Material BottomNavigationView in a transparent FrameLayout and turns its selection
 * events into one BottomCallback carrying old and new tab ids, a slide direction, optional extras
 * and a force flag. selectMenuTab stores the extras and flag in OneUseProperty-backed fields
 * before changing the selected id, and the listeners installed by initCallbacks read them when the
 * resulting event fires. initCallbacks must therefore run before selectMenuTab for those events to
 * reach the callback.
 */
package ru.evnovel.guestapp.bottom_navigation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.getColorCompat
import ru.evnovel.guestapp.model.OneUseProperty
import ru.evnovel.meyramgroup.R

class BottomNavigationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Direction { LEFT_TO_RIGHT, RIGHT_TO_LEFT, INIT }

    private var selectCallback: BottomCallback? = null
    val selectedItemId: Int get() = navigationView.selectedItemId
    private var isForceChange by OneUseProperty(false)
    private var tabData: Bundle? by OneUseProperty(null)
    private var isInitialTabAlreadySet = false

    val navigationView = BottomNavigationView(context, attrs, defStyleAttr)
    private val bottomViews: List<View>

    init {
        setBackgroundColor(getColorCompat(R.color.transparent))
        addView(navigationView)
        // Item views are collected once, in hierarchy order; their index in this list is the
        // position that getDirection compares.
        bottomViews = mutableListOf<View>().apply {
            getMenuItemsFrom(this, navigationView)
        }
        // Android saves view state only for views with an id, so the inner view needs one for its
        // selection to be restored.
        navigationView.id = R.id.bottom_navigation_view
        isSaveEnabled = true
    }

    fun initCallbacks(callback: BottomCallback) {
        selectCallback = callback

        navigationView.setOnNavigationItemReselectedListener {
            // Each delegated property is read once into a local, so the check and the callback see
            // the same values.
            val data = tabData
            val isForceChange = isForceChange
            // Reselecting the current tab reaches the callback only the first time, or when extras
            // or a force flag came with it; otherwise it is ignored.
            if (!isInitialTabAlreadySet || data != null || isForceChange) {
                callback(selectedItemId, selectedItemId, Direction.INIT, data, isForceChange)
                isInitialTabAlreadySet = true
            }
        }

        navigationView.setOnNavigationItemSelectedListener { menuItem ->
            val oldTabId = navigationView.selectedItemId
            // indexOfFirst gives -1 for an unknown id, which equals View.NO_ID and makes
            // getDirection return INIT.
            val oldPosition = bottomViews.indexOfFirst { it.id == oldTabId }
            val newTabId = menuItem.itemId
            val newPosition = bottomViews.indexOfFirst { it.id == newTabId }

            callback.invoke(
                oldTabId,
                newTabId,
                getDirection(oldPosition, newPosition),
                tabData,
                isForceChange
            )
            isInitialTabAlreadySet = true
            // Returning true lets the view mark the new item as selected.
            true
        }
    }

    fun selectMenuTab(menuId: Int, extras: Bundle?, isForce: Boolean) {
        // An id missing from the menu falls back to the first item view's id, or 0 when there are
        // no items.
        val tabId = navigationView.menu.findItem(menuId)?.itemId
            ?: bottomViews.firstOrNull()?.id ?: 0
        tabData = extras
        isForceChange = isForce
        // Setting the id fires the selected listener, or the reselected one if this tab is already
        // current.
        navigationView.selectedItemId = tabId
    }

    // Recursively collects the item views of the navigation menu
    private fun getMenuItemsFrom(container: MutableList<View>, vararg views: View) {
        views.forEach {
            if (it is BottomNavigationItemView) container.add(it)
            else if (it is ViewGroup) getMenuItemsFrom(container, *it.childViews().toTypedArray())
        }
    }

    private fun getDirection(oldPosition: Int, newPosition: Int): Direction {
        // Example: moving from position 0 to 2 gives RIGHT_TO_LEFT, 2 to 0 gives LEFT_TO_RIGHT;
        // equal positions give INIT.
        if (oldPosition == View.NO_ID || newPosition == View.NO_ID) return Direction.INIT
        return when {
            oldPosition < newPosition -> Direction.RIGHT_TO_LEFT
            oldPosition > newPosition -> Direction.LEFT_TO_RIGHT
            else -> Direction.INIT
        }
    }
}
