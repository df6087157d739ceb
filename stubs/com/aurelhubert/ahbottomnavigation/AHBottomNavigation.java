// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation), which the registry does not
// serve: a row of tabs, each an icon over a title. The selected tab takes the accent colour, the
// others the inactive one; a tap, or setting the current item in code, tells the listener.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

public class AHBottomNavigation extends LinearLayout {
    private int accentColor = 0xFF000000;
    private int inactiveColor = 0xFF808080;
    private int currentItem = -1;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItems(List<AHBottomNavigationItem> items) {
        for (AHBottomNavigationItem item : items) {
            final int position = getChildCount();
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(item.title);
            Drawable icon = item.drawableRes != 0 ? ContextCompat.getDrawable(getContext(), item.drawableRes) : null;
            if (icon != null) icon = icon.mutate();
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        paintTabs();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        paintTabs();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        paintTabs();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= getChildCount()) return;
        boolean wasSelected = position == currentItem;
        currentItem = position;
        paintTabs();
        // The listener's boolean answer is ignored here, and the tab is painted as selected before
        // the listener is asked; AHBottomNavigation asks first and keeps the old selection when
        // the listener returns false.
        if (listener != null) listener.onTabSelected(position, wasSelected);
    }

    private void paintTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            int color = i == currentItem ? accentColor : inactiveColor;
            tab.setTextColor(color);
            Drawable icon = tab.getCompoundDrawables()[1];
            if (icon != null) icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }
}
