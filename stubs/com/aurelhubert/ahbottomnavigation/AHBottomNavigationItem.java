// Stand-in for AHBottomNavigationItem of AHBottomNavigation (com.aurelhubert:ahbottomnavigation),
// which the registry does not serve: the title and icon of one bottom tab.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    final String title;
    final int drawableRes;

    public AHBottomNavigationItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
