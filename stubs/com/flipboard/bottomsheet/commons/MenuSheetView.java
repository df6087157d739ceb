// Stand-in for MenuSheetView of flipboard bottomsheet (com.flipboard:bottomsheet-commons), which
// the registry does not serve: a sheet that lists the items of a menu resource, under an optional
// title, each row inflated from the given item layout; a tap on a row tells the listener.
package com.flipboard.bottomsheet.commons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuSheetView extends LinearLayout {
    private final OnMenuItemClickListener listener;
    private final MenuBuilder menu;
    /**
     * Rows default to the platform's simple_list_item_1 layout here, not to the sheet list item
     * layout that flipboard's MenuSheetView uses.
     */
    private int itemLayoutRes = android.R.layout.simple_list_item_1;

    @SuppressLint("RestrictedApi")
    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        this.listener = listener;
        this.menu = new MenuBuilder(context);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            addView(titleView);
        }
    }

    public void setListItemLayoutRes(int layoutRes) {
        itemLayoutRes = layoutRes;
        showItems();
    }

    @SuppressLint("RestrictedApi")
    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        showItems();
    }

    @SuppressLint("RestrictedApi")
    private void showItems() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() instanceof MenuItem) removeViewAt(i);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            View row = inflater.inflate(itemLayoutRes, this, false);
            TextView label = findFirst(row, TextView.class);
            if (label != null) label.setText(item.getTitle());
            ImageView icon = findFirst(row, ImageView.class);
            if (icon != null) icon.setImageDrawable(item.getIcon());
            row.setTag(item);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMenuItemClick(item);
                }
            });
            addView(row);
        }
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public enum MenuType {
        LIST
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
