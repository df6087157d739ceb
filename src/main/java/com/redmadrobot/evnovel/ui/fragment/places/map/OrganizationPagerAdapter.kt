/*
 * Feeds a ViewPager one PlaceShortInfoView per organization, each bound to the shared MVP delegate
 * and given the same fling callback.
 */
package com.redmadrobot.evnovel.ui.fragment.places.map

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.ui.view.places.overview.PlaceShortInfoView

class OrganizationPagerAdapter(
    private val organizations: List<OrganizationMapInfo>,
    private val mvpDelegate: MvpDelegate<*>,
    private val onItemFlingOccurred: () -> Unit
) : PagerAdapter() {

    /**
     * The view returned by instantiateItem is its own key, so a page matches only the view it
     * created.
     */
    override fun isViewFromObject(view: View, key: Any) = key == view

    override fun getCount() = organizations.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        PlaceShortInfoView(container.context, organizations[position]).apply {
            onFlingOccurred = onItemFlingOccurred
            bind(mvpDelegate)
            container.addView(this)
        }

    /**
     * A key that is not a View is skipped rather than causing a cast failure.
     */
    override fun destroyItem(container: ViewGroup, position: Int, key: Any)  {
        (key as? View)?.let(container::removeView)
    }
}
