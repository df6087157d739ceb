/*
 * Hooks a ViewPager up to the bottom sheet that contains it, so that the sheet's behavior looks
 * for its scrolling child again after each page change. setupViewPager searches from the pager up
 * through its parents for a view whose CoordinatorLayout params carry a CustomBottomSheetBehavior.
 * If it finds one, it registers a page listener tied to that behavior; if not, nothing is
 * registered.
 */
package ru.evnovel.guestapp.ui.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public class BottomSheetUtils {

    /**
     * The search follows getParent, so it only finds the sheet once the pager is already inside it
     * in the hierarchy. Each call adds another listener.
     */
    public static void setupViewPager(ViewPager pager) {
        View bottomSheet = BottomSheetUtils.findBottomSheetView(pager);
        if (bottomSheet != null) {
            pager.addOnPageChangeListener(new BottomSheetViewPagerListener(pager, bottomSheet));
        }
    }

    // Walks up the view hierarchy to the first view driven by CustomBottomSheetBehavior.
    private static View findBottomSheetView(View view) {
        // The search starts with the pager itself, so the pager can be the sheet. It stops with
        // null once a parent is missing or is not a View.
        while (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams &&
                    ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof CustomBottomSheetBehavior
            ) {
                return view;
            }

            ViewParent parent = view.getParent();
            view = parent != null && parent instanceof View ? (View) parent : null;
        }

        return null;
    }

    private static class BottomSheetViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
        private final View pager;
        /**
         * Looked up once from the sheet view, so this listener stays bound to that sheet's
         * behavior.
         */
        private final CustomBottomSheetBehavior behavior;

        private BottomSheetViewPagerListener(ViewPager pager, View bottomSheet) {
            this.pager = pager;
            this.behavior = CustomBottomSheetBehavior.from(bottomSheet);
        }

        @Override
        public void onPageSelected(int position) {
            // Posting runs the invalidation on a later turn of the main thread queue, after the
            // page-selection callback has returned, instead of inside it.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    behavior.invalidateScrollingChild();
                }
            });
        }
    }
}
