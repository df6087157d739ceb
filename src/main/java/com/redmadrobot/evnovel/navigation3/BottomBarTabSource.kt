/*
 * Builds the ordered list of bottom-bar tabs once, at construction, from an integer array
 * resource. Entries are filtered by a feature toggle and by a -1 placeholder. All later calls read
 * that fixed list, so positions in buildNavItems match the indices used by getItem and indexOf.
 */
package com.redmadrobot.evnovel.navigation3

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.meyramgroup.R

class BottomBarTabSource(private val resourceManager: ResourceProvider,
                         private val appConfigManager: FeatureToggles
) : BottomBarTabSourceContract {

    private val items = ArrayList<MainTab>()

    init {
        val appTabs = resourceManager.getIntegerList(R.array.app_tabs)
        appTabs.forEach {
            // The pay tab is skipped when the cheque code tab is disabled
            if (it == R.id.tab_pay && !appConfigManager.isChequeCodeTabEnabled()) return@forEach
            // A -1 entry is skipped here because fromId would throw for an id that matches no tab.
            if (it == -1) return@forEach
            items.add(MainTab.fromId(it))
        }
    }

    override fun buildNavItems(): List<AHBottomNavigationItem> {
        return items.map { item -> AHBottomNavigationItem(resourceManager.getString(item.titleRes), item.iconRes) }
    }

    override fun getItem(position: Int): MainTab = items[position]

    override fun indexOf(menuItem: MainTab): Int = items.indexOf(menuItem)

    /**
     * Throws if every array entry was filtered out and the list is empty.
     */
    override fun getFirstItem(): MainTab = items[0]

}
